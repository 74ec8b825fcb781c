package usecase.accesstoken

import app.common.result.DataState

/**
 * The token type is non-null, so a missing token must come back as an error.
 */
interface AccessTokenProvider {
    /**
     * Fetch the current access token
     * @return DataState-wrapped access token string
     */
    fun getAccessToken(): DataState<String>
}
