package app.repository.userprofile

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.UserProfile

interface UserProfileRepository {
    /**
     * forceRefresh reads the server even when a profile is cached.
     */
    suspend fun fetchUserProfile(forceRefresh: Boolean): DataState<UserProfile>

    /**
     * Saves the profile on the server; languageTag is the language of the mails the update sends.
     * ViewState.Loading when saved.
     */
    suspend fun updateUserProfile(userProfile: UserProfile, languageTag: String?): ViewState

    /**
     * Sends the current profile again with the given language, which has the server send its
     * mails (the email verification) in that language.
     */
    suspend fun updateUserLanguage(userLanguage: String): ViewState
}
