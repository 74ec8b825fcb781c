package app.onboarding.names

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.login.EnterNameFailed
import app.analytics.login.EnterNameViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.result.ViewState
import app.dialog.ButtonState
import app.dialog.TabViewModel
import app.domain.model.UserProfile
import app.usecase.userprofile.UpdateUserProfileUseCase
import app.util.GenericDialogErrorEvent
import app.validation.name.NameValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the names step of the _Onboarding/Signup_ flow.
 */
class NamesViewModel(
    application: Application,
    private val namesValidator: NameValidator,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onNamesEntryComplete: suspend () -> Unit
) : TabViewModel(application) {

    /**
     * The ui facing form data used for an update request.
     */
    private var formState = UserProfile()

    /**
     * First name textfield value.
     */
    var firstName = MutableLiveData<String>()

    /**
     * Last name textfield data.
     */
    var lastName = MutableLiveData<String>()

    /**
     * Names validity.
     */
    private var namesValid = MediatorLiveData<Boolean>()

    /**
     * Button state.
     */
    var submitButtonState = MediatorLiveData<ButtonState>()

    init {
        // Both fields start as empty strings rather than unset, so the text observers get a value
        // to validate as soon as they are attached and active, before the user types.
        firstName.value = ""
        lastName.value = ""

        // Each observer writes its own field into [formState] and then validates both names
        // together. A change to one name is therefore checked against the stored value of the
        // other.
        namesValid.addSource(firstName, NamesTextObserver(true, namesValid, this))
        namesValid.addSource(lastName, NamesTextObserver(false, namesValid, this))

        // Either source changing recomputes the whole button state from the view model's current
        // values.
        submitButtonState.addSource(namesValid, NamesValidityObserver(submitButtonState, this))
        submitButtonState.addSource(getTabTwoVisible(), NamesValidityObserver(submitButtonState, this))
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        selectTab(0)
    }

    override fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(EnterNameViewed)
        }
    }

    fun onRequestNamesSubmit() {
        viewModelScope.launch {
            selectTab(2)
            // Only Loading and Error are acted on. Loading is the path that completes names entry.
            when (updateUserProfileUseCase.updateUserProfile(formState)) {
                is ViewState.Loading -> {
                    onNamesEntryComplete()
                }
                is ViewState.Error -> {
                    this@NamesViewModel.errorEvents.value = Event(GenericDialogErrorEvent())
                    // Returns to the first tab so the form can be edited and submitted again.
                    selectTab(0)

                    trackAnalyticsEventUseCase.track(EnterNameFailed)
                }
            }
        }
    }

    companion object {
        /**
         * Computes the [ButtonState] needed for
         * the [namesValid] and [tabTwoVisible] liveData objects.
         *
         * @param viewModel the viewmodel to compute the state for
         * @return the [ButtonState]
         */
        private fun computeButtonState(viewModel: NamesViewModel): ButtonState {
            // ENABLED needs valid names and [tabTwoVisible] exactly false. When [tabTwoVisible] is
            // true the result is LOADING whatever the validity. A null [tabTwoVisible] gives
            // DISABLED even for valid names.
            return if (viewModel.namesValid.value == true && viewModel.getTabTwoVisible().value == false) {
                ButtonState.ENABLED
            } else if (viewModel.getTabTwoVisible().value == true) ButtonState.LOADING else ButtonState.DISABLED
        }
    }

    /**
     * Observes [firstName] or [lastName] and computes the
     * first or last names validity. This is then set to
     * the [namesValid].
     */
    class NamesTextObserver(
        private val isFirstName: Boolean,
        private val namesValid: MediatorLiveData<Boolean>,
        private val viewModel: NamesViewModel
    ) : Observer<String> {
        override fun onChanged(newValue: String) {
            if (isFirstName) {
                // [formState] is what [onRequestNamesSubmit] sends, so it is updated here before
                // validity is computed.
                viewModel.formState.firstName = newValue
            } else {
                viewModel.formState.lastName = newValue
            }
            namesValid.value = viewModel.namesValidator.isValid(
                viewModel.formState.firstName,
                viewModel.formState.lastName
            )
        }
    }

    /**
     * Observes [namesValid] and [tabTwoVisible] while computing the [submitButtonState].
     * Sets the newly computed state into [submitButtonState].
     */
    @Suppress("UNUSED_PARAMETER")
    class NamesValidityObserver(
        private val state: MediatorLiveData<ButtonState>,
        private val viewModel: NamesViewModel
    ) : Observer<Boolean> {
        override fun onChanged(newValue: Boolean?) {
            // The new value is ignored. The state is read from the view model, so one observer
            // class serves both sources.
            state.value = computeButtonState(viewModel)
        }
    }
}
