/*
 * Attaches a bearer access token to outgoing OkHttp requests while the auth stage is Started, and
 * handles 401 responses. In the Started stage, a 401 leads to a serialized token refresh and one
 * retry with the new token; a second 401, or no token after the refresh, logs the user out. In the
 * Finished or null stage, requests go out without a token and any 401 logs out. Token reads go
 * through getAccessToken, which turns an error result into null.
 */
package app.core.auth

import f.a.c.q.d.logout.LogoutUseCase
import app.domain.model.Destination.Reset
import app.auth.refresh.RefreshLoginUseCase
import app.auth.state.AuthStage
import app.common.getClassSimpleName
import app.common.result.DataState
import app.logging.Logger
import domain.authstate.AuthStateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import usecase.accesstoken.AccessTokenProvider

/**
 * HTTP 401 Unauthorized is the only status that triggers a refresh or a logout.
 */
private const val UNAUTHORIZED = 401
private const val HEADER_AUTH_NAME = "Authorization"
private const val TOKEN_PREFIX = "Bearer "

class AuthInterceptor(
    private val accessTokenUseCase: AccessTokenProvider,
    private val isLoggedInUseCase: AuthStateProvider,
    private val refreshUseCase: RefreshLoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val appLogger: Logger,
    private val shouldLogAccessToken: () -> Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = (chain as RealInterceptorChain).request()
        return when (val authState = isLoggedInUseCase.getAuthState()) {
            is AuthStage.Started -> authState.authenticationRequest(initialRequest, chain)
            is AuthStage.Finished, null -> {
                // Proceed without a token; an unauthorized response logs the user out.
                val response = chain.proceed(initialRequest)
                if (response.isRefreshRequired) {
                    logout()
                }
                response
            }
        }
    }

    private fun AuthStage.Started.authenticationRequest(initialRequest: Request, chain: RealInterceptorChain): Response {
        // The sent token is kept so the locked section can tell whether another thread has already
        // replaced it.
        val sentToken = getAccessToken()
        val response = chain.proceed(initialRequest.withBearerToken(sentToken))
        // Refreshes run one at a time across threads; a call that waited skips the refresh
        // when the token changed while it held no lock.
        synchronized(this@AuthInterceptor) {
            if (response.isRefreshRequired) {
                appLogger.info(this@AuthInterceptor.getClassSimpleName(), "Refreshing auth tokens")
                // Example: threads A and B both send token T and get 401; A refreshes to T2 while
                // B waits for the lock; B then sees T2, which is not T, and retries with T2
                // without refreshing again.
                if (getAccessToken() == sentToken) {
                    runBlocking(Dispatchers.IO) { refreshUseCase.refresh(null) }
                }
                // The first response is closed before the retry so its connection is released; the
                // retry happens only once.
                getAccessToken()?.let { token ->
                    val newRequest = initialRequest.withBearerToken(token)
                    response.close()
                    return chain.proceed(newRequest).also {
                        if (it.isRefreshRequired) {
                            logout()
                        }
                    }
                }
                // Reached only when no token is available after the refresh path; the original 401
                // response is then returned.
                logout()
            }
        }
        return response
    }

    /**
     * A null or empty token leaves the request unchanged, so no Authorization header is sent.
     */
    private fun Request.withBearerToken(token: String?): Request =
        token?.takeIf { it.isNotEmpty() }?.let { t ->
            newBuilder().apply {
                addHeader(HEADER_AUTH_NAME, "$TOKEN_PREFIX$t")
            }.build()
        } ?: this

    private fun getAccessToken(): String? {
        val accessToken = when (val result = accessTokenUseCase.getAccessToken()) {
            is DataState.Success -> result.data
            is DataState.Error -> null
        }
        // The predicate is evaluated on every read, so token logging can be switched on or off at
        // runtime.
        if (shouldLogAccessToken()) appLogger.info(getClassSimpleName(), "accessToken= $accessToken")
        return accessToken
    }

    private fun logout() {
        appLogger.info(getClassSimpleName(), "Logging out")
        // Blocks the calling OkHttp thread until the logout use case completes with the Reset
        // destination.
        runBlocking(Dispatchers.IO) { logoutUseCase.logout(Reset) }
    }

    /**
     * Computed on each read, and it logs every time the code is 401, so repeated checks log
     * repeatedly.
     */
    private val Response.isRefreshRequired
        get() = (code == UNAUTHORIZED)
            .also { if (it) appLogger.info(this@AuthInterceptor.getClassSimpleName(), "Refresh required") }
}
