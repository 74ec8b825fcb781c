/*
 * Loads the user's profile into an editable draft and two LiveData name fields, and keeps
 * canSubmit updated as either field changes. load fetches on the IO dispatcher and posts both
 * names. Each posted value reaches a NameChangeObserver, which writes it into the draft and
 * recomputes validity. As with any MediatorLiveData, those sources are only observed while
 * canSubmit itself has an active observer, so the draft follows the fields only then.
 */
package app.profile.names.edit

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.events.UpdateNameViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.dialog.TabViewModel
import app.domain.model.UserProfile
import app.usecase.userprofile.FetchUserProfileUseCase
import app.usecase.userprofile.UpdateUserProfileUseCase
import app.validation.name.NameValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditNamesViewModel(
    application: Application,
    val namesValidator: NameValidator,
    val fetchUserProfileUseCase: FetchUserProfileUseCase,
    val updateUserProfileUseCase: UpdateUserProfileUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val onSubmissionCompleted: () -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * Stays null until a fetch succeeds; while it is null, name edits are not recorded and
     * validity is computed as false.
     */
    var profileDraft: UserProfile? = null

    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val canSubmit = MediatorLiveData<Boolean>()

    init {
        // Index 0 routes edits to the draft's firstName and index 1 to its lastName.
        canSubmit.addSource(firstName, NameChangeObserver(0, canSubmit, this))
        canSubmit.addSource(lastName, NameChangeObserver(1, canSubmit, this))
    }

    override fun onScreenViewed() {
        trackEvent(trackAnalyticsEventUseCase, UpdateNameViewedEvent)
    }

    override fun onReset() = onDismiss()

    override fun load(requiresNavigation: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = fetchUserProfileUseCase.fetchUserProfile()) {
                is DataState.Success -> {
                    profileDraft = result.data
                    firstName.postValue(result.data.firstName)
                    lastName.postValue(result.data.lastName)
                }
                is DataState.Error -> {
                    firstName.postValue("")
                    lastName.postValue("")
                }
            }
        }
    }

    private class NameChangeObserver(
        private val index: Int,
        private val canSubmit: MediatorLiveData<Boolean>,
        private val viewModel: EditNamesViewModel
    ) : Observer<String> {

        override fun onChanged(value: String) = with(viewModel) {
            when (index) {
                0 -> profileDraft?.firstName = value
                1 -> profileDraft?.lastName = value
                else -> throw NullPointerException()
            }
            this@NameChangeObserver.canSubmit.postValue(isValid(viewModel))
        }
    }

    private companion object {

        /**
         * Returns false when there is no draft or either name is null; otherwise the validator
         * decides.
         */
        private fun isValid(viewModel: EditNamesViewModel): Boolean {
            val draft = viewModel.profileDraft
            return letIfBothNotNull(draft?.firstName, draft?.lastName) { firstName, lastName ->
                viewModel.namesValidator.isValid(firstName, lastName)
            } ?: false
        }
    }
}
