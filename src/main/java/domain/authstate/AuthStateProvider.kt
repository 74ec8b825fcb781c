package domain.authstate

import app.auth.state.AuthStage

/**
 * The return type is nullable, but the token-based implementation never returns null.
 */
interface AuthStateProvider {
    fun getAuthState(): AuthStage?
}
