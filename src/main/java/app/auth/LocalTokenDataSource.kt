/*
 * Keeps login tokens as strings in userPreferences and rebuilds Tokens objects from them.
 * saveTokens writes the three token keys. getTokens reads them for one user id, and getAllTokens
 * does so for every id in the LOGGED_IN_ACCOUNT_IDS set held in appPreferences. Both read through
 * loadTokens, which calls getPreference for each key.
 */
package app.auth

import app.common.error.AppError
import app.common.getStringSetData
import app.common.letIfBothNotNull
import app.common.putStringValue
import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.auth.Tokens
import preferences.PreferencesStore

class LocalTokenDataSource(
    private val appPreferences: PreferencesStore,
    private val userPreferences: PreferencesStore
) :
    TokenDataSource {

    override fun saveTokens(tokens: Tokens): ViewState {
        // Written without a user id, unlike the reads below, which pass one to getString.
        userPreferences.putStringValue("LOGIN_ACCESS_TOKEN", tokens.accessToken)
        userPreferences.putStringValue("LOGIN_REFRESH_TOKEN", tokens.refreshToken)
        userPreferences.putStringValue("LOGIN_ID_TOKEN", tokens.idToken)
        return ViewState.Loading
    }

    override fun getTokens(userId: String?): DataState<Tokens> {
        val tokens = loadTokens(userId)
        if (tokens != null) {
            return DataState.Success(tokens)
        }
        return DataState.Error(AppError("Failed to get tokens"))
    }

    override fun getAllTokens(): DataState<List<Tokens>> {
        val data = appPreferences.getStringSetData("LOGGED_IN_ACCOUNT_IDS")
        if (data is DataState.Success) {
            val accounts = mutableListOf<Tokens>()
            // Ids whose refresh or id token is missing are skipped, so the list can be shorter
            // than the set. An empty set gives an empty Success.
            data.data.forEach { userId ->
                loadTokens(userId)?.let {
                    accounts.add(it)
                }
            }
            return DataState.Success(accounts)
        }
        return DataState.Error(AppError("Error fetching tokens"))
    }

    private fun getPreference(prefKey: String, userId: String?): String? {
        val value = userPreferences.getString(prefKey, userId)
        // Any non-Success result, whatever its cause, becomes null here.
        return if (value is DataState.Success) value.data else null
    }

    // Tokens are only built when both the refresh and the id token are stored
    private fun loadTokens(userId: String?): Tokens? {
        // The access token may be null and is passed into Tokens as it is. For example, a missing
        // access token with both other tokens stored still yields Tokens.
        val accessToken = getPreference("LOGIN_ACCESS_TOKEN", userId)
        val refreshToken = getPreference("LOGIN_REFRESH_TOKEN", userId)
        val idToken = getPreference("LOGIN_ID_TOKEN", userId)

        return letIfBothNotNull(refreshToken, idToken) { refresh, id ->
            Tokens(
                accessToken = accessToken,
                refreshToken = refresh,
                idToken = id
            )
        }
    }
}
