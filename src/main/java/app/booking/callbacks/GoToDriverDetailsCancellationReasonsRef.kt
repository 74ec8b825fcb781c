/*
 * Suspend function value that calls the coordinator's goToDriverDetailsCancellationReasons and
 * suspends until that call returns.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for GoToDriverDetailsCancellationReasons callback.
 */
internal class GoToDriverDetailsCancellationReasonsRef(
    internal val coordinator: ElnoViaCoordinator
) : suspend () -> Unit {
    override suspend fun invoke() {
        coordinator.goToDriverDetailsCancellationReasons()
    }
}
