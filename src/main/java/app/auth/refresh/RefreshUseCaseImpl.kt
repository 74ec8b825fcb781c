/*
 * Refreshes a login by picking a refresh token, passing it to the deep-link repository, and, on an
 * authenticated result, handing the new tokens to the token adder, whose ViewState it returns. A
 * missing token or a non-authenticated result each becomes ViewState.Error with its own fixed
 * message.
 */
package app.auth.refresh

import app.auth.TokenDataSource
import app.auth.state.AuthResult
import app.auth.token.adding.TokenAdder
import app.common.result.DataState
import app.common.result.ViewState
import app.common.error.AppError
import app.repository.navigation.DeepLinkRepository

class RefreshUseCaseImpl(
    private val authRepository: DeepLinkRepository,
    private val tokenDataSource: TokenDataSource,
    private val addTokensUseCase: TokenAdder,
) : RefreshLoginUseCase {
    override suspend fun refresh(refreshToken: String?): ViewState {
        // An explicit argument wins, and the stored tokens are read only when it is null. A
        // stored-token error counts as no token.
        val token =
            refreshToken
                ?: when (val allTokens = tokenDataSource.getTokens()) {
                    is DataState.Success -> allTokens.data.refreshToken
                    is DataState.Error -> null
                }
        if (token == null) return ViewState.Error(AppError("Failed to get refresh token"))

        val result = authRepository.resolveDeepLink(token)
        return if (result is AuthResult.Authenticated) {
            // Loading once the new tokens have been added; an error when they could not be.
            addTokensUseCase.addTokens(result.tokens)
        } else {
            // Any result other than Authenticated maps to this same error.
            ViewState.Error(AppError("Failed to refresh"))
        }
    }
}
