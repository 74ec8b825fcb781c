/*
 * Tracks the current account in memory and records its id in appPreferences. saveState caches the
 * account, stores its id as LOGGED_IN_USER_ID and adds it to LOGGED_IN_ACCOUNT_IDS. getState
 * serves the cache or, when the cache is empty, rebuilds the account from the id token that the
 * token source returns for no user id. clear and clearState only drop the cache and leave the
 * stored ids in place.
 */
package app.auth

import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.getStringSetData
import app.common.storeStringSetInPreferences
import app.common.parseAuthClaims
import app.common.putStringValue
import app.common.result.DataState
import app.common.result.ViewState
import app.common.storeStringSetInPreferences
import app.domain.account.DomainAccount
import app.logging.Logger
import app.repository.navigation.NavigationStateRepository
import preferences.PreferencesStore

class CurrentAccountStore(
    private val logger: Logger,
    private val appPreferences: PreferencesStore,
    private val tokenDataSource: TokenDataSource
) : NavigationStateRepository, app.repository.currentaccount.CurrentAccountRepository {
    override suspend fun clear() = clearState()


    /**
     * Held only in memory, so it is null after construction until saveState runs.
     */
    private var currentAccount: DomainAccount? = null

    override fun saveState(account: DomainAccount): ViewState {
        currentAccount = account
        logger.info(getClassSimpleName(), "Current account id=${account.id}")

        appPreferences.putStringValue("LOGGED_IN_USER_ID", account.id)

        val userId = account.id
        val data = appPreferences.getStringSetData("LOGGED_IN_ACCOUNT_IDS")
        if (data is DataState.Success) {
            // Adding to a set makes a repeat save of the same id leave its contents unchanged. If
            // the read fails, the set is not updated, although LOGGED_IN_USER_ID already was.
            appPreferences.storeStringSetInPreferences(
                "LOGGED_IN_ACCOUNT_IDS", data.data.toMutableSet().apply {
                    add(userId)
                },
                null
            )
        }
        return ViewState.Loading
    }

    override fun clearState(): ViewState {
        currentAccount = null
        return ViewState.Loading
    }

    override fun getState(): DataState<DomainAccount> {
        val current = currentAccount
        if (current != null) {
            return DataState.Success(current)
        }
        // Fall back to the account encoded in the stored id token
        val tokens = tokenDataSource.getTokens()
        if (tokens is DataState.Success) {
            val account = tokens.data.idToken.parseAuthClaims()
            if (account != null) {
                return DataState.Success(account)
            }
        }
        // Reached when the token read fails or its id token yields no account.
        return DataState.Error(AppError("Error fetching current account"))
    }
}
