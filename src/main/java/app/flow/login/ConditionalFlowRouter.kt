/*
 * Opens one of two login screens through the flow launcher, picked by a boolean flag, and adds the
 * optional destination to the launch bundle under EXTRA_NAVIGATION_PARAMS. If the launch throws
 * UnavailableFlowException, the message is logged under the class's simple name and navigate
 * returns normally, so callers get no sign of the failure.
 */
package app.flow.login

import android.os.Bundle
import app.common.AppScreens
import app.common.getClassSimpleName
import app.domain.model.Destination
import app.logging.Logger
import app.navigation.FlowLauncher
import com.belronex.core.exception.UnavailableFlowException

class ConditionalFlowRouter(
    private val flowNavigator: FlowLauncher,
    private val logger: Logger
) {

    fun navigate(
        params: Boolean = false,
        destination: Destination? = null
    ) {

        // params defaults to false, so a call with no arguments opens loginScreenSecondary.
        val flow = if (params) {
            AppScreens.loginScreen
        } else {
            AppScreens.loginScreenSecondary
        }

        try {
            flowNavigator.launch(
                flow = flow,
                Bundle().apply {
                    // With a null destination the bundle is still passed, just empty.
                    destination?.let {
                        putParcelable("EXTRA_NAVIGATION_PARAMS", it)
                    }
                }
            )
        } catch (e: UnavailableFlowException) {
            logger.error(getClassSimpleName(), e.message.orEmpty())
        }
    }
}
