package app.domain.businessaccount

import app.common.result.DataState
import app.domain.account.AccountType
import app.repository.navigation.NavigationStateRepository

/**
 * True when the current account is a business account; false for a personal one or when no
 * account is signed in.
 */
class IsBusinessAccountUseCase(private val currentAccountRepository: NavigationStateRepository) {

    operator fun invoke(): Boolean {
        val account = currentAccountRepository.getState()
        return account is DataState.Success && account.data.type != AccountType.PERSONAL
    }

    fun execute(): Boolean = invoke()
}
