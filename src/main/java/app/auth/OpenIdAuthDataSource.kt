/*
 * Runs an OpenID Connect sign-in against a configured issuer through the AppAuth library and turns
 * each step into an AuthResult or ViewState. Every flow first fetches the issuer's discovery
 * document. handleNavigation then launches the authorization activity, resolveIntent reads the
 * returned intent and exchanges the code for tokens, and resolveDeepLink trades a refresh token
 * for new tokens. One AuthorizationService is created lazily from the current activity and cached
 * with that activity's class name, and buildDeepLink disposes it only when given that same name.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import androidx.core.os.LocaleListCompat
import app.common.error.AppError
import app.logging.Logger
import app.common.getClassSimpleName
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.domain.auth.DomainTokens
import app.auth.state.AuthResult
import app.auth.state.DomainAuthRequest
import app.repository.navigation.DeepLinkRepository
import com.crossstreetcars.passengerapp.R
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OpenIdAuthDataSource(
    private val logger: Logger,
    private val contextProvider: ActivityContextProvider,
    private val shouldShowLoginPrompt: () -> Boolean,
) : DeepLinkRepository {

    /**
     * Simple class name of the activity that created authService; buildDeepLink compares its
     * argument with this before disposing.
     */
    private var activeServiceName: String? = null
    private var authService: AuthorizationService? = null

    /**
     * Both fields are overwritten from each intent passed to resolveIntent and keep their values
     * until the next call.
     */
    private var authResponse: AuthorizationResponse? = null
    private var authException: AuthorizationException? = null

    private val clientId by lazy { contextProvider.context.getString(R.string.auth_client_id) }
    private val issuerUri by lazy { Uri.parse(contextProvider.context.getString(R.string.backend_url)) }
    private val redirectUri by lazy { Uri.parse(contextProvider.context.getString(R.string.auth_redirect_uri)) }

    // AppAuth's own connections take https only; a plain http setting (the sign-in service on this
    // machine) gets plain connections and an http issuer.
    private val connectionBuilder by lazy {
        if (issuerUri.scheme == "https") DefaultConnectionBuilder.INSTANCE
        else ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
    }
    /**
     * Uses the same scheme test as connectionBuilder, so the issuer https check is skipped exactly
     * when plain connections are in use.
     */
    private val appAuthConfiguration by lazy {
        AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder)
            .setSkipIssuerHttpsCheck(issuerUri.scheme != "https").build()
    }

    /**
     * Discovery is fetched before the token is checked, so an unreachable issuer reports "Service
     * Configuration not found" even for an empty refresh token.
     */
    override suspend fun resolveDeepLink(refreshToken: String): AuthResult {
        val result = fetchServiceConfiguration()?.let {
            if (refreshToken.isEmpty()) {
                AuthResult.Error(AppError("Refresh token is empty"))
            } else {
                // The refresh request carries only the discovered configuration, the client id and
                // the token; no scopes or redirect are set.
                val request = TokenRequest.Builder(it, clientId)
                    .setRefreshToken(refreshToken)
                    .build()

                logger.info(this.getClassSimpleName(), "Starting refresh request")
                requestTokenExchange(request)
            }
        } ?: run {
            AuthResult.Error(AppError("Service Configuration not found"))
        }

        logger.info(this.getClassSimpleName(), "Refreshing tokens: $result")
        return result
    }

    /**
     * Returns Idle once the activity is launched, because the authorization outcome comes back
     * later as an activity result, not from this call. Each missing piece (configuration, service,
     * activity) gives its own error message.
     */
    override suspend fun handleNavigation(request: DomainAuthRequest): AuthResult {
        val result = fetchServiceConfiguration()?.let { config ->
            getAuthService()?.let { authService ->
                val authRequestBuilder = AuthorizationRequest.Builder(
                    config,
                    clientId,
                    request.responseType,
                    redirectUri
                )

                request.scopes?.let {
                    authRequestBuilder.setScopes(it.toList())
                }

                val additionalParams = mutableMapOf<String, String>()
                // UI locales: the device languages as space separated language tags
                val locales = LocaleListCompat.getAdjustedDefault()
                // Example: with device languages en-GB and fr-FR the loop builds "en-GB fr-FR "
                // and trim leaves "en-GB fr-FR"; with no languages the value is empty.
                var uiLocales = ""
                for (index in 0 until locales.size()) {
                    uiLocales += locales[index].toLanguageTag() + " "
                }
                additionalParams["ui_locales"] = uiLocales.trim()
                // Caller parameters are added after the device value, so a caller's own ui_locales
                // replaces it before it is taken out below.
                request.additionalParams?.let {
                    additionalParams.putAll(it)
                }

                // AppAuth takes ui_locales through its own setter only, not among the additional ones.
                authRequestBuilder.setUiLocales(additionalParams.remove("ui_locales")?.ifEmpty { null })
                // At this point ui_locales has already been removed, so the map holds only the
                // remaining caller parameters; an empty locale string was passed as null, so none
                // is sent.
                authRequestBuilder.setAdditionalParameters(additionalParams)

                // The prompt is sent only when the request carries one and the injected check
                // allows it at the time of this call.
                if (request.prompt != null && shouldShowLoginPrompt()) {
                    authRequestBuilder.setPrompt(request.prompt)
                }

                val authRequest = authRequestBuilder.build()
                logger.info(this.getClassSimpleName(), "Starting auth request")
                val authIntent = authService.getAuthorizationRequestIntent(authRequest)

                // The result is delivered to the activity's result callback under RC_AUTH, not to
                // this method.
                contextProvider.activity?.let { activity ->
                    activity.startActivityForResult(authIntent, RC_AUTH)
                    AuthResult.Idle
                } ?: run {
                    AuthResult.Error(AppError("Missing context to start request"))
                }
            } ?: run {
                AuthResult.Error(AppError("Service initialization error"))
            }
        } ?: run {
            AuthResult.Error(AppError("Service Configuration not found"))
        }

        logger.info(this.getClassSimpleName(), "Fetching auth code: $result")
        return result
    }

    /**
     * Turns an authorization redirect intent into a result: a successful response leads to a
     * code-for-token exchange, otherwise the stored exception selects the outcome.
     */
    override suspend fun resolveIntent(intent: Intent): AuthResult {
        intent?.let { dataIntent ->
            authResponse = AuthorizationResponse.fromIntent(dataIntent)
            authException = AuthorizationException.fromIntent(dataIntent)
        }

        // A response takes priority; the exception is consulted only when no response was parsed.
        val authCodeResult = authResponse?.let {
            val request = it.createTokenExchangeRequest()
            requestTokenExchange(request)
        } ?: run {
            // Without a token result, the outcome is derived from the authorization error
            when (authException) {
                // A user cancelling the browser flow maps to Loading rather than to an error.
                AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> AuthResult.Loading
                // For the general OTHER request error, the server's error text picks the result;
                // any text not listed becomes the generic invalid request error.
                AuthorizationException.AuthorizationRequestErrors.OTHER -> when (authException?.error) {
                    "Challenge Expired" -> AuthResult.Unauthenticated
                    "Too Many Attempts" -> AuthResult.Pending
                    "Corporation Does Not Exist" -> AuthResult.Cancelled
                    else -> AuthResult.Error(AppError("Invalid request code exchange error"))
                }

                else -> AuthResult.Error(AppError("Unknown code exchange error"))
            }
        }

        logger.info(this.getClassSimpleName(), "Exchanging auth code: $authCodeResult")
        return authCodeResult
    }

    /**
     * Disposes the cached service only when the name matches the activity that created it; with no
     * service or another name it does nothing and returns Loading. After disposal the next
     * getAuthService call builds a new service from the current activity.
     */
    override fun buildDeepLink(contextToDispose: String): ViewState {
        return if (authService != null && contextToDispose == activeServiceName) {
            try {
                authService?.dispose()
                activeServiceName = null
                authService = null
                logger.info(this.getClassSimpleName(), "Disposed auth service with context from: $contextToDispose")
                ViewState.Loading
            } catch (ex: Exception) {
                logger.info(this.getClassSimpleName(), "Something went wrong disposing auth service")
                ViewState.Error(AppError("Failed to dispose auth service"))
            }
        } else {
            ViewState.Loading
        }
    }

    /**
     * Appends the two well-known path segments to the issuer path and bridges AppAuth's callback
     * into a suspend call.
     */
    private suspend fun fetchServiceConfiguration(): AuthorizationServiceConfiguration? {
        val discURI = issuerUri
            .buildUpon()
            .appendPath(".well-known")
            .appendPath("openid-configuration")
            .build()

        return suspendCoroutine { continuation ->
            val retrieveCallback =
                AuthorizationServiceConfiguration.RetrieveConfigurationCallback { config, _ ->
                    logger.info(this.getClassSimpleName(), "Fetching auth service config")
                    // On failure AppAuth passes a null config and the exception is ignored, so
                    // callers see only null.
                    continuation.resume(config)
                }

            AuthorizationServiceConfiguration.fetchFromUrl(
                discURI,
                retrieveCallback,
                connectionBuilder
            )
        }
    }

    /**
     * Without an activity no service can be created, and the exchange is not attempted.
     */
    private suspend fun requestTokenExchange(request: TokenRequest): AuthResult {
        return getAuthService()?.let { authService ->
            suspendCoroutine { continuation ->
                authService.performTokenRequest(request) { response, exception ->
                    if (response != null) {
                        val tokens = listOf(
                            response.accessToken,
                            response.refreshToken,
                            response.idToken
                        )

                        // All three tokens must be present; a response missing any one, for
                        // example no refresh token, becomes "Token exchange error".
                        if (tokens.all { it != null }) {
                            continuation.resume(AuthResult.Authenticated(DomainTokens(tokens[0] as String, tokens[1] as String, tokens[2] as String)))
                        } else {
                            continuation.resume(AuthResult.Error(AppError("Token exchange error")))
                        }
                    } else {
                        // Any failed request, whatever the exception, maps to the same "Code
                        // exchange error".
                        continuation.resume(AuthResult.Error(AppError("Code exchange error")))
                    }
                }
            }
        } ?: run {
            AuthResult.Error(AppError("Service initialization error"))
        }
    }

    /**
     * Creates a service only when none is cached and an activity is available, otherwise returns
     * null. A cached service is reused across activities until buildDeepLink disposes it.
     */
    private fun getAuthService(): AuthorizationService? {
        if (authService == null) {
            contextProvider.activity?.let {
                activeServiceName = it::class.java.simpleName
                authService = AuthorizationService(it, appAuthConfiguration)
                logger.info(this.getClassSimpleName(), "Auth service instantiated with context from: ${it::class.java.simpleName}")
            }
        } else {
            logger.info(this.getClassSimpleName(), "Existing Auth service used")
        }

        return authService
    }

    private companion object {
        // Request code for the authorization activity result
        const val RC_AUTH = 444
    }
}
