/*
 * Non-suspending function value that calls the coordinator's onSetTipDismissed on each invoke.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for OnSetTipDismissed callback.
 */
internal class OnSetTipDismissedRef(
    internal val coordinator: ElnoViaCoordinator
) : Function0<Unit> {
    override fun invoke() {
        coordinator.onSetTipDismissed()
    }
}
