/*
 * Launches a flow by first checking that its class name can be loaded, then asking the hosting
 * menu activity's view model to go to the menu. The bundle argument is never read.
 */
package app.flow

import android.content.Context
import android.os.Bundle
import com.belronex.core.exception.UnavailableFlowException
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity
import app.common.TAG as classSimpleName
import app.logging.Logger
import app.navigation.Flow
import app.navigation.FlowLauncher

class MenuFlowNavigator(
    private val context: Context,
    private val logger: Logger
) : FlowLauncher {

    override fun launch(flow: Flow, bundle: Bundle?) {
        try {
            // A missing class is logged and rethrown as UnavailableFlowException. If the context
            // is not a MenuBaseActivity, the call does nothing after this check.
            Class.forName(flow.className)
            (context as? MenuBaseActivity<*>)?.menuViewModel?.goToMenu()
        } catch (e: ClassNotFoundException) {
            logger.exception(classSimpleName, e)
            throw UnavailableFlowException("Flow for class name : ${flow.className} is unavailable.")
        }
    }
}
