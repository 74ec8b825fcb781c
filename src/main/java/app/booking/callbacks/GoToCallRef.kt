/*
 * Forwards a plain, non-suspending invoke to the coordinator's goToCall and returns nothing.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for GoToCall callback.
 */
internal class GoToCallRef(
    private val coordinator: ElnoViaCoordinator
) : Function0<Unit> {
    override fun invoke() {
        coordinator.goToCall()
    }
}
