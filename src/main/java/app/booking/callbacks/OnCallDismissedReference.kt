/*
 * Calls the coordinator's onCallDismissed without suspending and returns whatever it returns.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

class OnCallDismissedReference(private val coordinator: ElnoViaCoordinator) {
    operator fun invoke() = coordinator.onCallDismissed()
}
