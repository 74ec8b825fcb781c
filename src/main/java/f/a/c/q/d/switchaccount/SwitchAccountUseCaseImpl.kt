/*
 * Switches to another account by fetching that account's stored refresh token and refreshing the
 * login with it. Only when the refresh reports Loading does it clear the user cache and then save
 * the account as the current state.
 */
package f.a.c.q.d.switchaccount

import app.auth.TokenDataSource
import app.domain.account.DomainAccount
import app.repository.navigation.NavigationStateRepository
import app.status.result.StatusResult
import app.domain.clearusercache.ClearUserCacheUseCase
import app.auth.refresh.RefreshLoginUseCase
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState

class SwitchAccountUseCaseImpl(
    private val tokenDataSource: TokenDataSource,
    private val currentAccountRepository: NavigationStateRepository,
    private val refreshUseCase: RefreshLoginUseCase,
    private val clearUserCacheUseCase: ClearUserCacheUseCase
) : SwitchAccountUseCase {
    override suspend fun switchAccount(account: DomainAccount): StatusResult {
        // A token fetch error or a null refresh token both return an error result here, before any
        // refresh is attempted.
        val refreshToken = when (val tokenResponse = tokenDataSource.getTokens(userId = account.id)) {
            is DataState.Success -> tokenResponse.data.refreshToken
            is DataState.Error -> null
        } ?: return StatusResult.Error(AppError("Unable to verify session to switch to."))

        val refreshState = refreshUseCase.refresh(refreshToken = refreshToken)
        // Only a Loading refresh state clears the cache and saves the account, returning Idle.
        // Every other state returns Done and changes nothing.
        return if (refreshState is ViewState.Loading) {
            clearUserCacheUseCase.clear()
            currentAccountRepository.saveState(account)
            StatusResult.Idle
        } else {
            StatusResult.Done
        }
    }
}
