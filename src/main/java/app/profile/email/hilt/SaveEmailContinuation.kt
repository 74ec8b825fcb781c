/*
 * Saves the email currently held in EmailViewModel.email through the update use case and records
 * analytics before and after the call. A Loading result is handled as the accepted outcome: it
 * posts a loader event and calls onSubmissionCompleted. An Error result posts a dialog error, and
 * any other state does nothing.
 */
package app.profile.email.hilt

import app.analytics.events.EmailSavedEvent
import app.analytics.events.SaveEmailEvent
import app.analytics.events.UpdateEmailSaveFailedEvent
import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState

/**
 * Saves the email of the [EmailViewModel] and reports the outcome through its events
 */
class SaveEmailContinuation(private val viewModel: EmailViewModel) {

    /**
     * Attempt to save the email to the user's profile
     */
    suspend fun run() {
        viewModel.trackAnalyticsEventUseCase.track(SaveEmailEvent)
        // A null email, as before load has posted one, is sent as an empty string.
        when (viewModel.updateEmailUseCase.updateEmail(viewModel.email.value.orEmpty())) {
            is ViewState.Loading -> {
                viewModel.trackAnalyticsEventUseCase.track(EmailSavedEvent)
                viewModel.loaderEvents.postValue(Event(GenericLoadingState))
                viewModel.onSubmissionCompleted()
            }
            is ViewState.Error -> {
                viewModel.errorEvents.postValue(Event(
                    GenericDialogErrorEvent()
                ))
                viewModel.trackAnalyticsEventUseCase.track(UpdateEmailSaveFailedEvent)
            }
            else -> { }
        }
    }
}
