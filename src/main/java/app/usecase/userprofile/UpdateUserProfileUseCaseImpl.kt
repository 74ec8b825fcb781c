/*
 * Validates the profile's first and last name before saving it through the repository.
 */
package app.usecase.userprofile

import app.common.error.AppError
import app.common.result.ViewState
import app.domain.model.UserProfile
import app.repository.userprofile.UserProfileRepository
import app.validation.name.NameValidator

class UpdateUserProfileUseCaseImpl(
    private val namesValidator: NameValidator,
    private val userProfileRepository: UserProfileRepository
) : UpdateUserProfileUseCase {

    override suspend fun updateUserProfile(accountModel: UserProfile, gender: String?): ViewState {
        // Invalid names return an Error and never reach the repository, while valid ones pass the
        // profile and second argument through unchanged and return the repository's ViewState.
        return if (namesValidator.isValid(accountModel.firstName, accountModel.lastName)) {
            userProfileRepository.updateUserProfile(accountModel, gender)
        } else {
            ViewState.Error(AppError("Error validating user first name and last name"))
        }
    }
}
