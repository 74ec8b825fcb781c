/*
 * Contract for saving an edited user profile, with an optional language tag.
 */
package app.usecase.userprofile

import app.common.result.ViewState
import app.domain.model.UserProfile

interface UpdateUserProfileUseCase {
    suspend fun updateUserProfile(updatedProfile: UserProfile, languageTag: String? = null): ViewState
}
