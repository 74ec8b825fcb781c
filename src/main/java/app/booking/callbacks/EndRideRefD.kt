/*
 * Suspend function value whose invoke simply calls the coordinator's end and suspends until it
 * finishes.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for EndRide callback.
 */
internal class EndRideRefD(
    internal val coordinator: ElnoViaCoordinator
) : suspend () -> Unit {
    override suspend fun invoke() {
        coordinator.end()
    }
}
