/*
 * Joins the fetched user profile with the current account state into one user account.
 */
package app.domain.usecase.account

import app.common.result.DataState
import app.domain.account.DomainUserAccount
import app.repository.navigation.NavigationStateRepository
import app.usecase.userprofile.FetchUserProfileUseCase

/**
 * The signed-in user's profile with the current account; an error when either can't be had.
 */
class FetchUserAccountUseCase(
    private val fetchUserProfileUseCase: FetchUserProfileUseCase,
    private val currentAccountRepository: NavigationStateRepository
) {

    /**
     * An error from either source is returned as it is. The profile is checked first, so the
     * account state is read only after the profile succeeded.
     */
    suspend operator fun invoke(forceRefresh: Boolean = false): DataState<DomainUserAccount> {
        // forceRefresh reaches only the profile fetch; the account state is read as stored.
        val profile = fetchUserProfileUseCase.fetchUserProfile(forceRefresh)
        if (profile is DataState.Error) return profile
        return when (val account = currentAccountRepository.getState()) {
            is DataState.Error -> account
            is DataState.Success -> DataState.Success(DomainUserAccount((profile as DataState.Success).data, account.data))
        }
    }

    suspend fun execute(forceRefresh: Boolean = false): DataState<DomainUserAccount> = invoke(forceRefresh)
}
