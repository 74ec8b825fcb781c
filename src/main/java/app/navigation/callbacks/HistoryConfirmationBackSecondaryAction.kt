/*
 * Same suspending back call as HistoryConfirmationBackAction: it invokes
 * onBackFromHistoryConfirmation on the injected HistoryCoordinator.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator

class HistoryConfirmationBackSecondaryAction(
    private val coordinator: HistoryCoordinator
) {
    suspend operator fun invoke() {
        coordinator.onBackFromHistoryConfirmation()
    }
}
