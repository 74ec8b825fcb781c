package app.repository.userprofile

import app.common.result.DataState
import app.common.result.ViewState
import app.common.toDomainUser
import app.domain.model.UserProfile
import app.userprofile.UserProfileDataSource as LocalUserProfileSource
import app.data.user.UserProfileDataSource
import com.belronex.core.data.model.user.User

/**
 * Reads the cached profile unless forced; the server's answer to each read and update is cached
 * (the cache is cleared with the user's other caches).
 */
class UserProfileRepositoryImpl(
    private val remoteSource: UserProfileDataSource,
    private val localSource: LocalUserProfileSource
) : UserProfileRepository {

    override suspend fun fetchUserProfile(forceRefresh: Boolean): DataState<UserProfile> {
        if (!forceRefresh) {
            val cached = localSource.getUserProfile()
            if (cached is DataState.Success) return DataState.Success(toDomainUser(cached.data))
        }
        return when (val result = remoteSource.getUserProfile()) {
            is DataState.Error -> result
            is DataState.Success -> {
                localSource.saveUserProfile(result.data)
                DataState.Success(toDomainUser(result.data))
            }
        }
    }

    override suspend fun updateUserProfile(userProfile: UserProfile, languageTag: String?): ViewState {
        return when (val result = remoteSource.updateUserProfile(userProfile.toUser(), languageTag)) {
            is DataState.Error -> ViewState.Error(result.error)
            is DataState.Success -> localSource.saveUserProfile(result.data)
        }
    }

    override suspend fun updateUserLanguage(userLanguage: String): ViewState {
        return when (val profile = fetchUserProfile(false)) {
            is DataState.Error -> ViewState.Error(profile.error)
            is DataState.Success -> updateUserProfile(profile.data, userLanguage)
        }
    }

    /**
     * Only what the passenger edits is sent; an empty value is left out, so the server keeps it.
     */
    private fun UserProfile.toUser(): User = User(
        givenName = firstName.ifEmpty { null },
        familyName = lastName.ifEmpty { null },
        email = email.ifEmpty { null },
        communicationLanguage = locale?.toLanguageTag()
    )
}
