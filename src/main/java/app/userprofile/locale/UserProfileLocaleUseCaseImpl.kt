/*
 * Changes the profile locale by fetching the current user profile, setting its locale and saving
 * it back, in that order.
 */
package app.userprofile.locale

import app.common.fetchUserProfileResult
import app.common.result.DataState
import app.common.result.ViewState
import app.common.saveUserProfile
import app.usecase.userprofile.FetchUserProfileUseCase
import app.usecase.userprofile.UpdateUserProfileUseCase
import java.util.Locale

class UserProfileLocaleUseCaseImpl(
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : UserProfileLocaleUseCase {

    override suspend fun updateLocale(locale: Locale): ViewState {
        return when (val profileResult = fetchUserProfileResult(fetchUserProfileUseCase)) {
            is DataState.Success -> {
                // The fetched profile object is modified in place before saving, and the save's
                // own state is returned, while a failed fetch skips the save entirely.
                saveUserProfile(
                    updateUserProfileUseCase,
                    profileResult.data.also { it.locale = locale }
                )
            }
            is DataState.Error -> ViewState.Error()
        }
    }
}
