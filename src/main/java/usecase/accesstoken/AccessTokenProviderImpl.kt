/*
 * Reduces the token data source's result to just the access token, as a DataState.
 */
package usecase.accesstoken

import app.auth.TokenDataSource
import app.common.error.AppError
import app.common.result.DataState

class AccessTokenProviderImpl(
    private val tokenDataSource: TokenDataSource
) : AccessTokenProvider {

    override fun getAccessToken(): DataState<String> =
        when (val tokensDataState = tokenDataSource.getTokens()) {
            is DataState.Success -> {
                val accessToken = tokensDataState.data.accessToken
                if (accessToken != null) {
                    DataState.Success(accessToken)
                } else {
                    // A successful fetch with no access token gets the same error as a failed
                    // fetch, so callers cannot tell the two apart.
                    DataState.Error(AppError("Missing access token"))
                }
            }
            is DataState.Error -> DataState.Error(AppError("Missing access token"))
        }
}
