/*
 * Tracks a negative-action analytics event, then saves the rating prompt version through the view
 * model's use cases.
 */
package app.booking.rating

import app.analytics.booking.NegativeActionEvent

class NegativeActionCoroutine(
    private val viewModel: PlayStoreRatingPromptDialogViewModel) {
    suspend fun execute() {
        viewModel.trackAnalyticsEventUseCase.track(NegativeActionEvent)
        viewModel.requestStoreRatingUseCase.saveRatingPromptVersion()


    }
}
