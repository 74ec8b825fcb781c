/*
 * Sends the draft to the update use case and reports the outcome. The Loading branch tracks
 * UpdateNameSucceededEvent, posts a loading-state event and calls onSubmissionCompleted. The Error
 * branch tracks UpdateNameFailedEvent and posts both a loading-state event and a generic error
 * dialog event.
 */
package app.profile.names.edit

import app.analytics.events.UpdateNameFailedEvent
import app.analytics.events.UpdateNameSucceededEvent
import app.common.Event
import app.common.result.ViewState
import app.domain.model.UserProfile
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState

internal suspend fun EditNamesViewModel.submitNames(draft: UserProfile) {
    when (updateUserProfileUseCase.updateUserProfile(draft)) {
        is ViewState.Loading -> {
            trackAnalyticsEventUseCase.track(UpdateNameSucceededEvent)
            loaderEvents.postValue(Event(GenericLoadingState))
            onSubmissionCompleted()
        }
        is ViewState.Error -> {
            trackAnalyticsEventUseCase.track(UpdateNameFailedEvent)
            loaderEvents.postValue(Event(GenericLoadingState))
            errorEvents.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
