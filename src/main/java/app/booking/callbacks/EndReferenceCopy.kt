/*
 * Forwards a suspending invoke to coordinator.end(), so callers must run inside a coroutine.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

class EndReferenceCopy(private val coordinator: ElnoViaCoordinator) {
    suspend operator fun invoke() = coordinator.end()
}
