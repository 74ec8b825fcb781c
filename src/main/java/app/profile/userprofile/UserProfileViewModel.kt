/*
 * Loads the user's account into LiveData for the profile screen and picks one of three tabs.
 * refresh clears the invoice hint, tracks a view event, selects tab 2 and starts
 * FetchUserProfileCoroutine on the main dispatcher. displayUserContent maps a successful result to
 * an item, posts email text and verification state and selects tab 0; on error it clears the item
 * and selects tab 1. Business accounts show account rows, while other accounts show phone, email
 * and language.
 */
package app.profile.userprofile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.UserProfileViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.getDisplayLocale as getDisplayLanguageLowercase
import app.common.result.DataState
import app.core.validation.TextValidator
import app.dialog.TabViewModel
import app.domain.account.AccountType
import app.domain.account.DomainUserAccount
import app.domain.model.UserProfile
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.usecase.email.IsUserEmailConfirmedUseCase
import f.a.c.q.d.logout.LogoutUseCase
import app.locale.fixed.SupportedLocaleProvider
import app.util.getString
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class UserProfileViewModel(
    application: Application,
    val fetchUserAccountUseCase: FetchUserAccountUseCase,
    val logoutUseCase: LogoutUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    val isUserEmailConfirmedUseCase: IsUserEmailConfirmedUseCase,
    val localeValidator: TextValidator,
    val fetchCommunicationLanguagesUseCase: SupportedLocaleProvider,
    val onUserNameEditRequested: () -> Unit,
    val onUserEmailEditRequested: () -> Unit,
    val onUserCommunicationLanguageRequested: () -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * Null means the last result handled was DataState.Error; on success the value comes from
     * mapUserProfileToItemViewModel.
     */
    var userProfileItem = MutableLiveData<UserProfileItemViewModel?>()
    val emailAddress = MutableLiveData<String>()
    val invoiceByEmailMessage = MutableLiveData<String?>()
    /**
     * Holds a drawable resource id, or null when no verification icon should show, as for an empty
     * email or a failed confirmation check.
     */
    var emailVerifiedIcon = MutableLiveData<Int?>()
    var emailVerifiedDescription = MutableLiveData<String>()
    var event = MutableLiveData<Event<UserProfileEvent>>()
    /**
     * Starts false and changes only after a successful load, from the account type rather than
     * from IsBusinessAccountUseCase.
     */
    var isPersonalAccount = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Any other DataState leaves every value and the tab as they were.
     */
    suspend fun displayUserContent(
        domainUserAccountResult: DataState<DomainUserAccount>,
        availableLanguages: List<Locale>
    ) {
        if (domainUserAccountResult is DataState.Success) {
            val userAccount = domainUserAccountResult.data
            userProfileItem.postValue(mapUserProfileToItemViewModel(userAccount, availableLanguages))
            isPersonalAccount.postValue(userAccount.account.type == AccountType.PERSONAL)
            val user = userAccount.user
            // An empty email shows the add-email string instead, so the field is never blank.
            emailAddress.postValue(if (user.email.isNotEmpty()) user.email else getString(R.string.profile_screen_button_addEmail))
            // Awaited before selectTab(0), so the email state is posted before tab 0 is chosen.
            fetchEmailValidationState(userAccount.user)
            this.selectTab(0)
        } else if (domainUserAccountResult is DataState.Error) {
            userProfileItem.postValue(null)
            this.selectTab(1)
        }
    }

    suspend fun fetchEmailValidationState(user: UserProfile) {
        // Cleared first so a hint from an earlier load does not persist once the email is no
        // longer empty.
        invoiceByEmailMessage.postValue(null)
        val dataState = isUserEmailConfirmedUseCase()
        if (dataState is DataState.Success) {
            // An empty email skips the confirmed flag: the invoice hint shows and the icon is
            // cleared, while the description keeps its last value.
            if (user.email.isEmpty()) {
                invoiceByEmailMessage.postValue(getString(R.string.profile_screen_text_invoiceByEmail))
                emailVerifiedIcon.postValue(null)
            } else if (dataState.data as Boolean) {
                emailVerifiedIcon.postValue(R.drawable.ic_confirm)
                emailVerifiedDescription.postValue(getString(R.string.profile_screen_email_verified_value_accessibility))
            } else {
                emailVerifiedIcon.postValue(R.drawable.ic_warning)
                emailVerifiedDescription.postValue(getString(R.string.profile_screen_email_not_verified_value_accessibility))
            }
        } else {
            emailVerifiedIcon.postValue(null)
        }
    }

    suspend fun mapUserProfileToItemViewModel(
        userAccount: DomainUserAccount,
        availableLanguages: List<Locale>
    ): UserProfileItemViewModel {
        // Decided by IsBusinessAccountUseCase, not by account.type, so this branch may not match
        // isPersonalAccount.
        if (isBusinessAccountUseCase()) {
            val user = userAccount.user
            val accountName = userAccount.account.name
            val isAccountNameVisible = !(accountName == null || accountName.isEmpty())
            val accountNumber = userAccount.account.number
            val isAccountNumberVisible = !(accountNumber == null || accountNumber.isEmpty())
            val accountReference = userAccount.account.reference
            val isAccountReferenceVisible = !(accountReference == null || accountReference.isEmpty())
            return UserProfileItemViewModel(
                firstName = user.firstName,
                lastName = user.lastName,
                phoneNumber = user.phoneNumber,
                isPhoneNumberVisible = false,
                email = null,
                isEmailVisible = false,
                accountName = accountName,
                isAccountNameVisible = isAccountNameVisible,
                accountNumber = accountNumber,
                isAccountNumberVisible = isAccountNumberVisible,
                accountReference = accountReference,
                isAccountReferenceVisible = isAccountReferenceVisible
            )
        } else {
            val user2 = userAccount.user
            val locale = user2.locale
            // For user locale en-GB and available [en-US], the tags differ but both languages are
            // en, so the row shows if the validator accepts en-GB.
            val tag = locale?.toLanguageTag() ?: ""
            // Shown only for a valid locale that matches one of the available languages
            val communicationLanguageVisible = localeValidator.isValid(tag) &&
                    availableLanguages.any {
                        (locale != null) &&
                                ((it.toLanguageTag() == locale.toLanguageTag()) || (it.language == locale.language))
                    }
            // The display text is set from the locale even when the row is hidden, and is null
            // when the locale is null.
            return UserProfileItemViewModel(
                firstName = user2.firstName,
                lastName = user2.lastName,
                phoneNumber = user2.phoneNumber,
                isPhoneNumberVisible = true,
                email = user2.email,
                isEmailVisible = true,
                communicationLanguageVisible = communicationLanguageVisible,
                communicationLanguageText = user2.locale?.getDisplayLanguageLowercase()
            )
        }
    }

    override fun refresh() {
        invoiceByEmailMessage.postValue(null)
        // Analytics runs on IO apart from the fetch, so neither waits for the other.
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.invoke(UserProfileViewedEvent)
        }
        // Tab 2 is selected before the fetch starts; displayUserContent selects 0 or 1 once it
        // handles a result.
        this.selectTab(2)
        viewModelScope.launch(Dispatchers.Main) {
            FetchUserProfileCoroutine(this@UserProfileViewModel).fetchUserProfile()
        }
    }
}
