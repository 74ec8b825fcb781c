/*
 * Changes the email on the user profile in three steps: validate the input, fetch the current
 * profile, then save that profile with the new email and the default locale's language tag.
 */
package app.usecase.updateemail

import app.common.getLanguageTag as getLanguageTagLowercase
import app.common.result.DataState
import app.common.result.ViewState
import app.usecase.userprofile.FetchUserProfileUseCase
import app.usecase.getvalidatedemail.GetValidatedEmailUseCase
import app.usecase.userprofile.UpdateUserProfileUseCase
import java.util.Locale

class UpdateEmailUseCaseImpl(
    private val getValidatedEmailUseCase: GetValidatedEmailUseCase,
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase,
) : UpdateEmailUseCase {

    override suspend fun updateEmail(email: String): ViewState {
        val languageTag = Locale.getDefault().getLanguageTagLowercase()

        // Validation runs first, so an invalid address returns Error without any profile request.
        val validatedEmailDataState = getValidatedEmailUseCase.execute(email)
        // The validated value, not the raw input, is what gets stored on the profile.
        val validatedEmail = if (validatedEmailDataState is DataState.Success) {
            validatedEmailDataState.data
        } else {
            // This Error carries no detail, so callers can't tell which step failed.
            return ViewState.Error()
        }

        val userProfileDataState = fetchUserProfileUseCase.fetchUserProfile()
        val userProfile = if (userProfileDataState is DataState.Success) {
            userProfileDataState.data
        } else {
            return ViewState.Error()
        }
        // The fetched profile object is changed in place, and that same instance is sent to the
        // update.
        userProfile.email = validatedEmail

        // The update's ViewState is returned unchanged, so the final success or error comes from
        // UpdateUserProfileUseCase.
        return updateUserProfileUseCase.updateUserProfile(
            updatedProfile = userProfile,
            languageTag = languageTag,
        )
    }
}
