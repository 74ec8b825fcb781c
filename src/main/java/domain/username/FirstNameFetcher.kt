/*
 * Implements UserNameFetcher by returning the first name from the profile that
 * FetchUserProfileUseCase loads.
 */
package domain.username

import app.common.error.AppError
import app.common.result.DataState
import app.usecase.userprofile.FetchUserProfileUseCase

class FirstNameFetcher(
    private val fetchUserProfileUseCase: FetchUserProfileUseCase
) :
    UserNameFetcher {
    /**
     * Any profile fetch error is replaced by a generic AppError, so the original cause does not
     * reach callers.
     */
    override suspend fun fetchUserName(): DataState<String> = when (val result = fetchUserProfileUseCase.fetchUserProfile()) {
        is DataState.Success -> DataState.Success(result.data.firstName)
        is DataState.Error -> DataState.Error(error = AppError("Failed to fetch user name"))
    }
}
