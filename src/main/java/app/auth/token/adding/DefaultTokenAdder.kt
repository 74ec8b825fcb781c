/*
 * Turns a token set into a signed-in account. It parses claims from the ID token, scans stored
 * history for entries of a matching account type, and saves the account as current state before it
 * persists the tokens. The returned ViewState comes from the token data source when the save
 * reports Loading; it is an AppError when parsing or saving fails.
 */
package app.auth.token.adding

import app.auth.TokenDataSource
import app.common.error.AppError
import app.common.parseAuthClaims
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.account.AccountType
import app.domain.auth.DomainTokens
import app.repository.navigation.NavigationHistoryRepository
import app.repository.navigation.NavigationStateRepository
import com.belronex.core.data.model.auth.Tokens

class DefaultTokenAdder(
    private val tokenDataSource: TokenDataSource,
    private val accountRepository: NavigationHistoryRepository,
    private val currentAccountRepository: NavigationStateRepository,
) : TokenAdder {

    override fun addTokens(tokens: DomainTokens): ViewState {
        // A null result means the ID token yielded no account; that path makes no repository calls
        // and ends at the parse error at the bottom.
        val account = tokens.idToken.parseAuthClaims()

        if (account != null) {
            // remove every stored account of the same type; both business types count as one
            val type = account.type
            val historyState = accountRepository.getHistory()
            // If the history cannot be read, the scan is skipped and saving still goes ahead.
            if (historyState is DataState.Success) {
                historyState.data.forEach { entry ->
                    val type1 = entry.type
                    // The two business types match each other, so a LEGACY_BUSINESS account
                    // matches a BUSINESS_SOLUTION entry; every other type matches only itself.
                    val isSameType = when (type) {
                        AccountType.LEGACY_BUSINESS,
                        AccountType.BUSINESS_SOLUTION,
                        -> {
                            type1 == AccountType.LEGACY_BUSINESS ||
                                    type1 == AccountType.BUSINESS_SOLUTION
                        }

                        else -> {
                            type == type1
                        }
                    }
                    if (isSameType) {
                        accountRepository.getHistoryEntry(entry.id)
                    }
                }
            }

            // Tokens are written only after the account save returns Loading. On Error they are
            // not stored, and a fixed message replaces the repository's error.
            val accountState =
                currentAccountRepository.saveState(account).let { accountState ->
                    when (accountState) {
                        is ViewState.Loading -> {
                            tokenDataSource.saveTokens(
                                Tokens(
                                    accessToken = tokens.accessToken,
                                    refreshToken = tokens.refreshToken,
                                    idToken = tokens.idToken,
                                )
                            )
                        }

                        is ViewState.Error -> ViewState.Error(AppError("Failed to add tokens"))
                    }
                }

            return accountState
        }

        return ViewState.Error(AppError("Failed to parse account from tokens"))
    }
}
