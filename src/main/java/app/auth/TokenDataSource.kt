/*
 * Contract for saving login tokens and reading them for one user or for all signed-in users.
 */
package app.auth

import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.auth.Tokens

interface TokenDataSource {

    fun saveTokens(tokens: Tokens): ViewState

    fun getTokens(userId: String? = null): DataState<Tokens>

    fun getAllTokens(): DataState<List<Tokens>>
}
