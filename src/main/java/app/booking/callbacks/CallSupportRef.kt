/*
 * Exposes the coordinator's callSupport as a no-argument function, returning its ViewState to the
 * caller unchanged.
 */
package app.booking.callbacks

import app.common.result.ViewState
import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for CallSupport callback.
 */
internal class CallSupportRef(
    internal val coordinator: ElnoViaCoordinator
) : Function0<ViewState> {
    override fun invoke(): ViewState {
        return coordinator.callSupport()
    }
}
