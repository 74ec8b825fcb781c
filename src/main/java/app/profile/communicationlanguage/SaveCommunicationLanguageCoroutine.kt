/*
 * Saves the selected communication language through the view model's use case and reports the
 * result through analytics, loader and error events. If no language is selected, only the
 * save-selected analytics event is tracked.
 */
package app.profile.communicationlanguage

import app.analytics.events.UpdateCommunicationLanguageSaveFailedEvent
import app.analytics.events.UpdateCommunicationLanguageSaveSelectedEvent
import app.analytics.events.UpdateCommunicationLanguageSaveSucceededEvent
import app.common.Event
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState
import java.util.Locale

class SaveCommunicationLanguageCoroutine(val viewModel: UserCommunicationLanguageViewModel) {

    suspend operator fun invoke() {

        viewModel.trackAnalyticsEventUseCase.track(UpdateCommunicationLanguageSaveSelectedEvent)

        viewModel.selectedLanguage?.let { selectedLanguage ->
            val locale = Locale.forLanguageTag(selectedLanguage)
            val viewState = viewModel.updateUserProfileLocaleUseCase.updateLocale(locale)

            // A Loading result counts as success: it tracks success, posts the loading state and
            // dismisses the screen. A state other than Loading or Error matches no branch, so
            // nothing is posted.
            when (viewState) {
                is ViewState.Loading -> {
                    viewModel.trackAnalyticsEventUseCase.track(UpdateCommunicationLanguageSaveSucceededEvent)
                    viewModel.loaderEvents.postValue(Event(GenericLoadingState))
                    viewModel.dismissCallback.invoke()
                }
                is ViewState.Error -> {
                    viewModel.trackAnalyticsEventUseCase.track(UpdateCommunicationLanguageSaveFailedEvent)
                    viewModel.loaderEvents.postValue(Event(GenericLoadingState))
                    viewModel.errorEvents.postValue(Event(GenericDialogErrorEvent()))
                }
            }

        }
    }
}
