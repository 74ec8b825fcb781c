/*
 * Maps the profile fetch to the user's first name and passes a failure's error through unchanged.
 */
package domain.username

import app.common.result.DataState
import app.usecase.userprofile.FetchUserProfileUseCase

/**
 * The user's first name, from the profile.
 */
class UserNameFetcherImpl(private val fetchUserProfileUseCase: FetchUserProfileUseCase) : UserNameFetcher {
    /**
     * The error object is kept as it is, so callers see the fetch's own cause.
     */
    override suspend fun fetchUserName(): DataState<String> =
        when (val profile = fetchUserProfileUseCase.fetchUserProfile()) {
            is DataState.Success -> DataState.Success(profile.data.firstName)
            is DataState.Error -> DataState.Error(profile.error)
        }
}
