/*
 * Tracks a positive-action event, requests store navigation, then records that the user accepted
 * to rate.
 */
package app.booking.rating

import app.analytics.booking.PositiveActionEvent

class PositiveActionCoroutine(
    private val viewModel: PlayStoreRatingPromptDialogViewModel) {
    suspend fun execute() {
        viewModel.trackAnalyticsEventUseCase.track(PositiveActionEvent)

        viewModel.onRequestNavigationToStore()
        // Runs only after the navigation call returns, so if navigation throws, acceptance is not
        // recorded.
        viewModel.requestStoreRatingUseCase.markAcceptedToRate()


    }
}
