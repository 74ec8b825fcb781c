package app.common

import app.auth.TokenDataSource
import app.common.result.DataState
import com.belronex.core.data.model.auth.Tokens

/**
 * The signed-in account's tokens (no user id: the user preferences resolve the logged-in user).
 */
fun TokenDataSource.getCurrentTokens(): DataState<Tokens> = getTokens()
