/*
 * Tracks the shown analytics event through the prompt view model and changes no stored state.
 */
package app.booking.rating

import app.analytics.booking.ShownEvent

class ShownCoroutine(
    private val viewModel: PlayStoreRatingPromptDialogViewModel) {
    suspend fun execute() {
        viewModel.trackAnalyticsEventUseCase.track(ShownEvent)


    }
}
