/*
 * Suspends on the coordinator's goToStoreRatingPrompt and hands its result back to the caller.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

class GoToStoreRatingPromptReference(private val coordinator: ElnoViaCoordinator) {
    suspend operator fun invoke() = coordinator.goToStoreRatingPrompt()
}
