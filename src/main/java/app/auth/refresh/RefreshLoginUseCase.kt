/*
 * Declares a suspend call that refreshes a login from an optional refresh token.
 */
package app.auth.refresh

import app.common.result.ViewState

interface RefreshLoginUseCase {
    suspend fun refresh(refreshToken: String?): ViewState
}
