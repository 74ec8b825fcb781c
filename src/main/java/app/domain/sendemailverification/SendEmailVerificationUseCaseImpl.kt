/*
 * Fetches the user profile and updates the user's language to the device default only when the
 * email-verified flag is false. Other outcomes map to fixed view states.
 */
package app.domain.sendemailverification

import app.common.result.DataState
import app.common.result.ViewState
import app.repository.userprofile.UserProfileRepository
import java.util.Locale

class SendEmailVerificationUseCaseImpl(
    private val userProfileRepository: UserProfileRepository
) : SendEmailVerificationUseCase {

    override suspend fun send(): ViewState {
        // This is the language code of the default locale, read before the profile fetch.
        val language = Locale.getDefault().language

        return when (val result = userProfileRepository.fetchUserProfile(false)) {
            is DataState.Error -> ViewState.Error()
            is DataState.Success -> {
                // A null flag returns Loading early, as true does on the next line.
                val isEmailVerified =
                    result.data.emailVerified ?: return ViewState.Loading
                if (isEmailVerified == true) return ViewState.Loading
                // The update's result is returned, and a null result becomes Loading.
                userProfileRepository.updateUserLanguage(userLanguage = language) ?: ViewState.Loading
            }
        }
    }
}
