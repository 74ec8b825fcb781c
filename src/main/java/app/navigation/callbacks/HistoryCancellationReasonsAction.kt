/*
 * Suspending callback that calls goToHistoryConfirmationCancellationReasons on HistoryCoordinator,
 * so it must run inside a coroutine.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator

class HistoryCancellationReasonsAction(
    private val coordinator: HistoryCoordinator
) {
    suspend operator fun invoke() {
        coordinator.goToHistoryConfirmationCancellationReasons()
    }
}
