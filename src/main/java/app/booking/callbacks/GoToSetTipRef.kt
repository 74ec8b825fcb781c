/*
 * Plain no-argument function that calls the coordinator's goToSetTip on each invoke.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for GoToSetTip callback.
 */
internal class GoToSetTipRef(
    internal val coordinator: ElnoViaCoordinator
) : Function0<Unit> {
    override fun invoke() {
        coordinator.goToSetTip()
    }
}
