/*
 * Launches the booking activity with EXTRA_SHOULD_START_AT_ROOT set to false in the bundle. A
 * failure signalled by UnavailableFlowException is logged under the class's simple name and
 * swallowed, so startAtRoot returns normally.
 */
package app.flow.root

import android.os.Bundle
import app.common.AppScreens
import app.common.getClassSimpleName
import app.logging.Logger
import app.navigation.FlowLauncher
import com.belronex.core.exception.UnavailableFlowException

class RootFlowRouter(
    private val flowNavigator: FlowLauncher,
    private val logger: Logger
) {

    fun startAtRoot() {

        val flow = AppScreens.bookingActivity

        try {
            flowNavigator.launch(
                flow = flow,
                params = Bundle().apply {
                    putBoolean("EXTRA_SHOULD_START_AT_ROOT", false)
                }
            )
        } catch (e: UnavailableFlowException) {
            logger.error(getClassSimpleName(), e.message.orEmpty())
        }
    }
}
