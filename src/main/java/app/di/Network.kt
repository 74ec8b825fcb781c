package app.di

import android.content.Context
import app.auth.refresh.RefreshLoginUseCase
import app.common.NetworkClient
import app.config.providers.AppVersionProvider
import app.core.auth.AuthInterceptor
import app.logging.Logger
import app.net.version.ProductVersionInterceptor
import com.crossstreetcars.passengerapp.R
import com.google.gson.GsonBuilder
import domain.authstate.AuthStateProvider
import f.a.c.q.d.logout.LogoutUseCase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.accesstoken.AccessTokenProvider

/**
 * The app's network: one OkHttpClient (bearer token with refresh on 401, app version header), Retrofit
 * with Gson, the base URL from the backend setting (R.string.backend_url), and a NetworkClient for
 * each API the data sources call.
 */
class Network(
    context: Context,
    private val logger: Logger,
    accessTokenProvider: AccessTokenProvider,
    authStateProvider: AuthStateProvider,
    refreshLoginUseCase: RefreshLoginUseCase,
    logoutUseCase: LogoutUseCase,
    shouldLogAccessToken: () -> Boolean = { false },
) {
    val baseUrl: String = context.getString(R.string.backend_url)

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ProductVersionInterceptor(AppVersionProvider.instance))
        .addInterceptor(AuthInterceptor(accessTokenProvider, authStateProvider, refreshLoginUseCase, logoutUseCase, logger, shouldLogAccessToken))
        .build()

    /** What AppComponent.getClientBuilder() hands out: each NetworkClient sets the base URL and builds it. */
    val clientBuilder: Retrofit.Builder
        get() = Retrofit.Builder()
            .client(okHttpClient)
            // the API's dates are ISO 8601, as parseDate reads them
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()))

    fun <T> client(api: Class<T>): NetworkClient<T> = NetworkClient(logger, api, clientBuilder, baseUrl)
}
