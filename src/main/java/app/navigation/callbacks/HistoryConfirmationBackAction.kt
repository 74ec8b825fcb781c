/*
 * Suspending callback that delegates to HistoryCoordinator.onBackFromHistoryConfirmation; it can
 * only be called from a coroutine.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator

class HistoryConfirmationBackAction(
    private val coordinator: HistoryCoordinator
) {
    suspend operator fun invoke() {
        coordinator.onBackFromHistoryConfirmation()
    }
}
