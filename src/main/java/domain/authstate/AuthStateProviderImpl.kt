package domain.authstate

import app.auth.TokenDataSource
import app.auth.state.AuthStage
import app.common.result.DataState
import app.common.letIfBothNotNull

/**
 * A failure to read tokens also counts as Finished, so a storage error looks the same as being
 * signed out. The result is never null.
 */
class AuthStateProviderImpl(
    private val tokenDataSource: TokenDataSource
) : AuthStateProvider {

    // Started only when both a refresh token and an id token are present
    override fun getAuthState(): AuthStage = when (val result = tokenDataSource.getTokens()) {
        is DataState.Success ->
            letIfBothNotNull(
                result.data.refreshToken,
                result.data.idToken
            ) { _: String, _: String -> AuthStage.Started } ?: AuthStage.Finished
        is DataState.Error -> AuthStage.Finished
    }
}
