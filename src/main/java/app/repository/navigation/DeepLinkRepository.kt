/*
 * Declares deep-link handling: it builds a link from a path into a ViewState and resolves a link
 * string, auth request or Intent into an AuthResult.
 */
package app.repository.navigation

import android.content.Intent
import app.auth.state.AuthResult
import app.auth.state.DomainAuthRequest
import app.common.result.ViewState

interface DeepLinkRepository {
    fun buildDeepLink(path: String): ViewState

    suspend fun resolveDeepLink(deepLink: String): AuthResult

    suspend fun handleNavigation(request: DomainAuthRequest): AuthResult

    suspend fun resolveIntent(intent: Intent): AuthResult
}
