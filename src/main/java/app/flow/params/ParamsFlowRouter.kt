/*
 * Launches the booking activity through the flow launcher and puts the destination under
 * EXTRA_NAVIGATION_PARAMS only when it is non-null. If the flow is unavailable, the exception
 * message, or an empty string, is logged with the class's simple name and navigate returns
 * normally.
 */
package app.flow.params

import android.os.Bundle
import app.common.AppScreens
import app.common.getClassSimpleName
import app.domain.model.Destination
import app.logging.Logger
import app.navigation.FlowLauncher
import com.belronex.core.exception.UnavailableFlowException

class ParamsFlowRouter(
    private val flowNavigator: FlowLauncher,
    private val logger: Logger
) {

    fun navigate(navParams: Destination?) {

        val flow = AppScreens.bookingActivity

        try {
            flowNavigator.launch(
                flow = flow,
                params = Bundle().apply {
                    navParams?.let { params ->
                        putParcelable("EXTRA_NAVIGATION_PARAMS", params)
                    }
                }
            )
        } catch (e: UnavailableFlowException) {
            logger.error(getClassSimpleName(), e.message.orEmpty())
        }
    }
}
