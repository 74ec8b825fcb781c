/*
 * Checks the Network client against the backend server: coupon calls, the version header, and the
 * 401 path. On a 401 the client should refresh once and retry, or log out when the refresh fails.
 * The token providers read the plain accessToken and refreshToken fields. The refresh stub posts a
 * refresh grant, replaces accessToken and records each attempt in refreshes, and the logout stub
 * records destinations in logouts. signIn resets the server and fills both tokens before each
 * test.
 */
package app.di

import android.app.Application
import app.start.startBackend
import org.robolectric.RuntimeEnvironment
import app.auth.refresh.RefreshLoginUseCase
import app.auth.state.AuthStage
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.data.coupon.CouponApi
import app.data.coupon.CouponNetworkDataSource
import app.domain.model.Destination
import app.logging.Logger
import backend.BackendServer
import com.belronex.core.data.model.coupon.CouponRequestBody
import com.crossstreetcars.passengerapp.R
import domain.authstate.AuthStateProvider
import f.a.c.q.d.logout.LogoutUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.accesstoken.AccessTokenProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Mutable, so the refresh can replace the access token and a test can swap in a refresh token
     * the server rejects.
     */
    private var accessToken = ""
    private var refreshToken = ""
    private val refreshes = mutableListOf<String>()
    private val logouts = mutableListOf<Destination?>()

    private val logger = object : Logger {
        override fun debug(tag: String, description: String) = Unit
        override fun error(tag: String, description: String) = Unit
        override fun warn(tag: String, description: String) = Unit
        override fun exception(tag: String, error: Throwable) = Unit
        override fun info(tag: String, description: String) = Unit
    }

    /** The sign-in's refresh grant, as the app's refresh does it through AppAuth. */
    private val refresh = object : RefreshLoginUseCase {
        override suspend fun refresh(refreshToken: String?): ViewState {
            // Records the field, which is also the value sent below, rather than the parameter.
            refreshes += this@NetworkTest.refreshToken
            val form = FormBody.Builder().add("grant_type", "refresh_token").add("client_id", context.getString(R.string.auth_client_id))
                .add("refresh_token", this@NetworkTest.refreshToken).build()
            OkHttpClient().newCall(Request.Builder().url(BackendServer.baseUrl() + "oauth/token").post(form).build()).execute().use {
                // A non-2xx answer gives Error, which the client answers with a logout, as the
                // last test checks.
                if (!it.isSuccessful) return ViewState.Error(AppError("refused"))
                accessToken = JSONObject(it.body!!.string()).getString("access_token")
                // Loading is what this stub returns for a successful refresh.
                return ViewState.Loading
            }
        }
    }

    private val network = Network(
        context,
        logger,
        object : AccessTokenProvider { override fun getAccessToken() = DataState.Success(accessToken) },
        object : AuthStateProvider { override fun getAuthState() = AuthStage.Started },
        refresh,
        object : LogoutUseCase {
            // Records each destination and returns Loading.
            override suspend fun logout(destination: Destination?): ViewState = ViewState.Loading.also { logouts += destination }
        }
    )
    private val coupons = network.client(CouponApi::class.java)

    @Before
    fun signIn() {
        startBackend()
        BackendServer.reset()
        val tokens = BackendServer.signIn("passenger-1")
        accessToken = tokens.get("access_token").asString
        refreshToken = tokens.get("refresh_token").asString
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * safeExecute wraps the call into a NetworkResult, not the DataState the data source returns.
     */
    private fun listCoupons() = runBlocking { coupons.safeExecute { coupons.getApi().getCoupons(0, 10, "active", null) } }

    @Test
    fun `a redeemed coupon is listed`() = runBlocking {
        val source = CouponNetworkDataSource(coupons)
        assertTrue(source.redeemCoupon(CouponRequestBody("WELCOME5")) is DataState.Success)
        val listed = source.searchCoupons(0, 10, "active", null) as DataState.Success
        assertEquals(listOf("WELCOME5"), listed.data.map { it.code })
        val again = source.redeemCoupon(CouponRequestBody("WELCOME5")) as DataState.Error
        // Redeeming the same code twice makes the server answer with this error code.
        assertEquals("COUPON-SERVICE-03", again.error?.code)
    }

    @Test
    fun `calls carry the app version`() {
        listCoupons()
        // The last recorded request is the coupons call, so its headers are the ones the client
        // added.
        val headers = BackendServer.requests().last().getAsJsonObject("headers")
        assertEquals("2.4.0", headers.get("x-passenger-app-android-version").asString)
    }

    @Test
    fun `an expired token is refreshed once and the call retried`() {
        // After this, the current access token is refused with 401 on the next call.
        BackendServer.expireAccessTokens()
        assertTrue(listCoupons() is NetworkResult.Success)
        assertEquals(1, refreshes.size)
        assertEquals(emptyList<Destination>(), logouts)
        // Two coupon requests: the first is rejected, and the retry succeeds after one refresh.
        assertEquals(2, BackendServer.requests().count { it.get("path").asString == "/v1/coupons" })
    }

    @Test
    fun `a failed refresh logs out`() {
        BackendServer.expireAccessTokens()
        // The server does not accept this refresh token, so the refresh grant fails.
        refreshToken = "revoked"
        val result = listCoupons()
        // The caller gets the original 401 body, and the client logs out once with Reset.
        assertEquals(401, (result as NetworkResult.HttpError).errorBody.errors!![0].httpStatusCode)
        assertEquals(listOf<Destination>(Destination.Reset), logouts)
    }
}
