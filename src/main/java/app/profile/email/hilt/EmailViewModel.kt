/*
 * Loads the signed-in user's profile into LiveData for an email tab, then works out whether the
 * user has an email and whether it is confirmed. load fetches the profile on the IO dispatcher,
 * stores it in currentUser and posts its email. It then runs fetchEmailValidationState, which
 * records an analytics event and posts emailIsNotValidated and hasEmail. The save and resend
 * continuations read these fields and use cases and call onSubmissionCompleted, while onReset
 * hands off to onDismiss.
 */
package app.profile.email.hilt

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.EmailConfirmedEvent
import app.analytics.events.ScreenViewedEvent
import app.analytics.events.UpdateEmailNotValidatedMessageDisplayedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.result.DataState
import app.dialog.TabViewModel
import app.domain.model.UserProfile
import app.domain.sendemailverification.SendEmailVerificationUseCase
import app.usecase.getvalidatedemail.GetValidatedEmailUseCase
import app.usecase.userprofile.FetchUserProfileUseCase
import app.domain.usecase.email.IsUserEmailConfirmedUseCase
import app.usecase.updateemail.UpdateEmailUseCase
import app.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailViewModel(
    application: Application,
    val getValidatedEmailUseCase: GetValidatedEmailUseCase,
    val fetchUserProfileUseCase: FetchUserProfileUseCase,
    val updateEmailUseCase: UpdateEmailUseCase,
    val isUserEmailConfirmedUseCase: IsUserEmailConfirmedUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val sendEmailVerificationUseCase: SendEmailVerificationUseCase,
    val onSubmissionCompleted: () -> Unit,
    val onDismiss: () -> Unit,
) : TabViewModel(application) {

    /**
     * Set only by a successful load; it stays null if the profile fetch fails.
     */
    var currentUser: UserProfile? = null
    val email: MutableLiveData<String?> = MutableLiveData()
    val emailFlag = MutableLiveData<Boolean?>()
    /**
     * Posted only when the confirmation check succeeds; otherwise it keeps its previous value.
     */
    val emailIsNotValidated = MutableLiveData<Boolean?>()
    val hasEmail = MutableLiveData<Boolean?>()

    override fun load(requiresNavigation: Boolean?) {
        // Runs off the main thread, so every LiveData update in load and fetchEmailValidationState
        // uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A failed fetch posts an empty string as the email and skips the confirmation check,
            // so hasEmail and emailIsNotValidated are not updated.
            when (val userProfile = fetchUserProfileUseCase.fetchUserProfile()) {
                is DataState.Success -> {
                    currentUser = userProfile.data
                    email.postValue(currentUser!!.email)
                    fetchEmailValidationState(currentUser!!)
                }
                is DataState.Error -> email.postValue("")
            }
        }
    }

    override fun onRefresh() {
        CoroutineUtils.trackEvent(this, trackAnalyticsEventUseCase, ScreenViewedEvent)
    }

    /**
     * Check if the user's email is confirmed and handle state accordingly
     */
    suspend fun fetchEmailValidationState(user: UserProfile) {
        val emailConfirmedResponse = isUserEmailConfirmedUseCase.isUserEmailConfirmed()
        if (emailConfirmedResponse is DataState.Success) {
            val isEmailConfirmed = emailConfirmedResponse.data
            trackAnalyticsEventUseCase.track(
                if (isEmailConfirmed) {
                    EmailConfirmedEvent
                } else {
                    UpdateEmailNotValidatedMessageDisplayedEvent
                }
            )
            // Inverted from the use case result, so an unconfirmed email (false) posts true here.
            emailIsNotValidated.postValue(!isEmailConfirmed)
            // hasEmail needs both a successful check and a non-empty email, so a confirmed user
            // whose email is "" still gets false.
            hasEmail.postValue(user.email.isNotEmpty())
        } else {
            hasEmail.postValue(false)
        }
    }

    override fun onReset() {
        onDismiss()
    }
}
