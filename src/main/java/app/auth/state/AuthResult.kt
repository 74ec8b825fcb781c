/*
 * Closed set of outcomes an authentication flow reports: idle, pending or loading progress,
 * success carrying tokens, cancellation, or failure.
 */
package app.auth.state

import app.common.error.AppError
import app.domain.auth.DomainTokens

sealed class AuthResult {
    data class Authenticated(val tokens: DomainTokens) : AuthResult()
    object Unauthenticated : AuthResult()
    object Cancelled : AuthResult()
    /**
     * The cause defaults to null, so a failure may carry no AppError.
     */
    data class Error(val error: AppError? = null) : AuthResult()
    object Idle : AuthResult()
    object Pending : AuthResult()
    object Loading: AuthResult()
}
