/*
 * Suspend function value whose invoke calls the coordinator's updateElnoViaStep and suspends until
 * that call returns.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Reference for UpdateElnoViaStep callback.
 */
internal class UpdateElnoViaStepRef(
    internal val coordinator: ElnoViaCoordinator
) : suspend () -> Unit {
    override suspend fun invoke() {
        coordinator.updateElnoViaStep()
    }
}
