/*
 * Declares how callers ask for the current authentication stage as an AuthStage.
 */
package domain.authstate

import app.auth.state.AuthStage

interface AuthStateProvider {
    fun getAuthState(): AuthStage
}
