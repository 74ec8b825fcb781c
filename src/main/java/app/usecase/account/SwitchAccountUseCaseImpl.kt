/*
 * Picks an account to switch to by reading the current account, then the account history, and
 * returning the first history entry whose id differs from the current one.
 */
package app.usecase.account

import app.common.error.AppError
import app.common.result.DataState
import app.domain.account.DomainAccount
import app.repository.navigation.NavigationHistoryRepository
import app.repository.navigation.NavigationStateRepository

class SwitchAccountUseCaseImpl(
    private val accountRepository: NavigationHistoryRepository,
    private val currentAccountRepository: NavigationStateRepository
) : SwitchAccountUseCase {

    override suspend fun getSwitchableAccount(): DataState<DomainAccount> {
        // Any non-success state ends early with an Error, so the history is never read.
        val currentAccount = when (val currentAccountData = currentAccountRepository.getState()) {
            is DataState.Success -> currentAccountData.data
            else -> return DataState.Error(AppError("Unable to get current account"))
        }

        val allAccountsData = when (val accounts = accountRepository.getHistory()) {
            is DataState.Success -> accounts.data
            else -> return DataState.Error(AppError("Unable to get accounts"))
        }

        // First account that is not the current one
        val switchableAccount =
            allAccountsData.firstOrNull { it.id != currentAccount.id }

        // Example: history ids [7, 7, 9] with current id 7 gives account 9, while an empty history
        // or one holding only id 7 gives Error.
        return switchableAccount?.let { DataState.Success(it) }
            ?: DataState.Error(AppError("No account available to switch to"))
    }
}
