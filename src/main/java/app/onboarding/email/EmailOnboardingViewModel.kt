/*
 * Drives an email entry form: each change to the entered text is validated, and that result is
 * combined with the tab-two visibility flag from TabViewModel to set the submit button state. A
 * submit sends the text to the update use case. A Loading response marks email onboarding as seen
 * and then calls onDismiss. An Error response tracks the failure, raises a generic error dialog
 * event and returns to tab 0. Analytics events are tracked on view, on submit and on failure.
 */
package app.onboarding.email

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.login.EnterEmailFailed
import app.analytics.login.EnterEmailSubmitSelected
import app.analytics.login.EnterEmailViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.ButtonState
import app.dialog.TabViewModel
import app.onboarding.OnboardingPreferences
import app.usecase.getvalidatedemail.GetValidatedEmailUseCase
import app.usecase.updateemail.UpdateEmailUseCase
import app.util.GenericDialogErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model used to facilitate with displaying, request,
 * and submitting an email onboarding form.
 */
class EmailOnboardingViewModel(
    application: Application,
    private val getValidatedEmailUseCase: GetValidatedEmailUseCase,
    private val updateEmailUseCase: UpdateEmailUseCase,
    private val onboardingEmailSeenUseCase: OnboardingPreferences,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onDismiss: suspend () -> Unit
) : TabViewModel(application) {

    /**
     * Ui facing email data. Used as the source of the update request.
     */
    val email: MutableLiveData<String> = MutableLiveData()

    /**
     * The validity of the [email].
     */
    private val isEmailValid: LiveData<Boolean>

    /**
     * The state of the submission button.
     */
    var submitButtonState: MediatorLiveData<ButtonState> =
        MediatorLiveData<ButtonState>()

    init {
        // Starting from an empty string gives the mapped validity a first value as soon as it is
        // observed, rather than leaving it unset.
        email.value = ""

        // Transformations.map re-runs the validator on every email change while observed, counting
        // a Success result as valid and an Error result as invalid.
        isEmailValid = Transformations.map(email) {
            when (getValidatedEmailUseCase.getValidatedEmail(it)) {
                is DataState.Success -> true
                is DataState.Error -> false
            }
        }

        // Either source changing recomputes the button from both current values, so the button
        // follows both validity and the loading tab.
        submitButtonState.addSource(isEmailValid, EmailValidityObserver(submitButtonState, this))
        submitButtonState.addSource(getTabTwoVisible(), EmailValidityObserver(submitButtonState, this))
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        selectTab(0)
    }

    override fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(EnterEmailViewed)
        }
    }

    fun onRequestSaveEmail() {
        viewModelScope.launch {
            trackAnalyticsEventUseCase.track(EnterEmailSubmitSelected)
            // [email] is read at submit time; an unset value goes as an empty email.
            val response = updateEmailUseCase.updateEmail(email.value.orEmpty())
            when (response) {
                is ViewState.Loading -> {
                    // The seen flag is written before onDismiss runs, so it is already stored by
                    // the time the dismissal happens.
                    onboardingEmailSeenUseCase.setHasSeenEmailOnboarding(true)
                    onDismiss()
                }
                is ViewState.Error -> {
                    trackAnalyticsEventUseCase.track(EnterEmailFailed)
                    errorEvents.value = Event(GenericDialogErrorEvent())
                    selectTab(0)
                }
            }
        }
    }

    class EmailValidityObserver(
        private val state: MediatorLiveData<ButtonState>,
        private val viewModel: EmailOnboardingViewModel
    ) : Observer<Boolean> {
        /**
         * The emitted value is ignored, and both inputs are read again from the view model.
         */
        override fun onChanged(newValue: Boolean?) {
            state.value = computeButtonState(viewModel)
        }
    }

    companion object {
        /**
         * Computes the [ButtonState] needed for the submission button.
         *
         * @param viewModel the viewmodel to compute the state for
         * @return the correct [ButtonState]
         */
        private fun computeButtonState(viewModel: EmailOnboardingViewModel): ButtonState {
            // For example, a valid email with tab-two visibility still null gives DISABLED,
            // because null matches neither == false nor == true; visibility true gives LOADING
            // whatever the validity.
            return if (viewModel.isEmailValid.value == true && viewModel.getTabTwoVisible().value == false) {
                ButtonState.ENABLED
            } else if (viewModel.getTabTwoVisible().value == true) ButtonState.LOADING else ButtonState.DISABLED
        }
    }
}
