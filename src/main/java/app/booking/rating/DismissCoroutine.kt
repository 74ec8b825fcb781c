/*
 * Saves the rating prompt version through the view model's use case and tracks no event.
 */
package app.booking.rating

class DismissCoroutine(
    private val viewModel: PlayStoreRatingPromptDialogViewModel) {
    suspend fun execute() {
        viewModel.requestStoreRatingUseCase.saveRatingPromptVersion()


    }
}
