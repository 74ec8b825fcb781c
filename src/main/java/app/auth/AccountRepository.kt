/*
 * Derives the list of signed-in accounts from stored tokens and removes accounts from the shared
 * login records. getHistory reads every token set through TokenDataSource and parses each id token
 * into an account. clearHistory and getHistoryEntry edit the LOGGED_IN_ACCOUNT_IDS set in
 * appPreferences and call remove on userPreferences for the affected ids. Both return
 * ViewState.Loading whatever their reads yield.
 */
package app.auth

import app.common.error.AppError
import app.common.getStringSetData
import app.common.storeStringSetInPreferences
import app.common.parseAuthClaims
import app.common.result.DataState
import app.common.result.ViewState
import app.common.storeStringSetInPreferences
import app.domain.account.DomainAccount
import app.repository.navigation.NavigationHistoryRepository
import preferences.PreferencesStore

class AccountRepository(
    private val appPreferences: PreferencesStore,
    private val userPreferences: PreferencesStore,
    private val tokenDataSource: TokenDataSource
) : NavigationHistoryRepository {

    override fun getHistory(): DataState<List<DomainAccount>> {
        val tokens = tokenDataSource.getAllTokens()
        if (tokens is DataState.Success) {
            val accounts = mutableListOf<DomainAccount>()
            // A token whose id token yields no claims is skipped, so three tokens with one
            // unparseable give a two-item list.
            tokens.data.forEach { token ->
                token.idToken.parseAuthClaims()?.let { account ->
                    accounts.add(account)
                }
            }
            return DataState.Success(accounts)
        }
        return DataState.Error(AppError("Error fetching accounts"))
    }

    override fun clearHistory(): ViewState {
        appPreferences.clearKey("LOGGED_IN_USER_ID", null)

        // The id set is read before its key is cleared below, because reversing the order would
        // leave no ids to remove. If the read fails, nothing is removed from userPreferences, but
        // the set key is still cleared.
        val data = appPreferences.getStringSetData("LOGGED_IN_ACCOUNT_IDS")
        if (data is DataState.Success) {
            data.data.forEach { id ->
                userPreferences.remove(id)
            }
        }
        appPreferences.clearKey("LOGGED_IN_ACCOUNT_IDS", null)
        return ViewState.Loading
    }

    override fun getHistoryEntry(id: String): ViewState {
        userPreferences.remove(id)

        val data = appPreferences.getStringSetData("LOGGED_IN_ACCOUNT_IDS")
        if (data is DataState.Success) {
            // The set is written back even when the id was absent, in which case it is unchanged.
            // It is left untouched if the read fails.
            appPreferences.storeStringSetInPreferences(
                "LOGGED_IN_ACCOUNT_IDS", data.data.toMutableSet().apply {
                    remove(id)
                },
                null
            )
        }
        return ViewState.Loading
    }
}
