/*
 * Starts sign-in by building an authorization request for the chosen account type and passing it
 * to the deep-link repository for navigation. Separately, handleRedirect has the same repository
 * resolve a returned intent into an AuthResult. On an Authenticated result, the tokens are stored
 * first, and the user cache is cleared only when storing did not return an Error. Every other
 * result is passed through untouched.
 */
package usecase.login

import android.content.Intent
import app.auth.state.AuthResult
import app.auth.state.DomainAuthRequest
import app.auth.token.adding.TokenAdder
import app.common.result.ViewState
import app.domain.auth.AuthAccountType
import app.domain.clearusercache.ClearUserCacheUseCase
import app.repository.navigation.DeepLinkRepository

class LoginUseCaseImpl(
    private val authRepository: DeepLinkRepository,
    private val clearUserCacheUseCase: ClearUserCacheUseCase,
    private val addTokensUseCase: TokenAdder
) : LoginUseCase {

    override suspend fun login(type: AuthAccountType, authParams: Map<String, String>?): AuthResult {
        // Both types ask for an authorization code with offline and openid scopes; only BUSINESS adds
        // extra parameters.
        val authRequest = when (type) {
            AuthAccountType.PERSONAL -> DomainAuthRequest(
                responseType = "code",
                prompt = "login",
                scopes = listOf(
                    "offline",
                    "openid"
                )
            )
            // The defaults are written first and caller values afterwards, so they can override
            // them: {acrValues=x} gives acr_values=x and leaves audience unchanged, and
            // {requestUrl=u} adds request_url=u.
            AuthAccountType.BUSINESS -> DomainAuthRequest(
                responseType = "code",
                prompt = "login",
                scopes = listOf(
                    "offline",
                    "openid"
                ),
                additionalParams = mutableMapOf(
                    "acr_values" to "urn:belronex:otp:email urn:belronex:ic2:account:password",
                    "audience" to "https://api.passenger.example/"
                ).apply {
                    // Caller parameter names are mapped to the request's names; unknown keys are ignored
                    authParams?.forEach { (key, value) ->
                        when (key) {
                            "requestUrl" -> put("request_url", value)
                            "acrValues" -> put("acr_values", value)
                        }
                    }
                }
            )
        }
        return authRepository.handleNavigation(authRequest)
    }

    override suspend fun handleRedirect(intent: Intent): AuthResult {
        val result: AuthResult = authRepository.resolveIntent(intent)
        // Only Authenticated results have side effects; errors and any other outcomes go back
        // exactly as the repository produced them.
        when (result) {
            is AuthResult.Authenticated -> {
                // Tokens that could not be stored make the sign-in an error.
                (addTokensUseCase.addTokens(result.tokens) as? ViewState.Error)?.let { return AuthResult.Error(it.error) }
                // This runs only after token storage did not report an Error, so a failed store
                // leaves the existing user cache untouched.
                clearUserCacheUseCase.clear()
            }
            else -> Unit
        }
        return result
    }
}
