package app.profile.email.hilt

import app.analytics.events.ResendVerificationEmailSelectedEvent
import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState

/**
 * Resends the verification email for the [EmailViewModel] and reports the outcome through its events
 */
class ResendEmailContinuation(private val viewModel: EmailViewModel) {

    /**
     * Request an email be resent to the user
     */
    suspend fun run() {
        // Tracked before the request, so the selection is counted even when sending fails.
        viewModel.trackAnalyticsEventUseCase.track(ResendVerificationEmailSelectedEvent)
        val resendEmailReponse = viewModel.sendEmailVerificationUseCase.send()
        // Only a Loading result counts as accepted; every other state shows the generic error
        // dialog.
        if (resendEmailReponse is ViewState.Loading) {
            viewModel.loaderEvents.postValue(Event(GenericLoadingState))
            // The submission callback runs only after the loader event has been posted.
            viewModel.onSubmissionCompleted()
        } else {
            viewModel.errorEvents.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
