/*
 * Launches the manage-favourites screen with the destination under EXTRA_NAVIGATION_PARAMS. Unlike
 * ParamsFlowRouter, it calls putParcelable even for a null destination, so the key is present in
 * the bundle with a null value. UnavailableFlowException is caught and logged, and any other
 * exception propagates to the caller.
 */
package app.flow.required

import android.os.Bundle
import app.common.AppScreens
import app.common.getClassSimpleName
import app.domain.model.Destination
import app.logging.Logger
import app.navigation.FlowLauncher
import com.belronex.core.exception.UnavailableFlowException

class RequiredParamsFlowRouter(
    private val flowNavigator: FlowLauncher,
    private val logger: Logger
) {

    fun navigate(navParams: Destination?) {

        try {
            val flow = AppScreens.manageFavouritesScreen

            flowNavigator.launch(
                flow = flow,
                params = Bundle().apply {
                    putParcelable(
                        "EXTRA_NAVIGATION_PARAMS",
                        navParams
                    )
                }
            )
        } catch (e: UnavailableFlowException) {
            logger.error(getClassSimpleName(), e.message.orEmpty())
        }

    }
}
