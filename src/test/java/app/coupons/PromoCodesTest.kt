/*
 * Builds UserCouponsViewModel from the Hilt-generated app component after signing a passenger in
 * on the backend server. It then redeems codes and checks the coupon list and the error each
 * failed redemption reports. opened() creates a view model and waits for its first tab to show,
 * and redeemed runs one redemption and drains the main looper so LiveData updates arrive before
 * assertions.
 */
package app.coupons

import android.app.Application
import android.os.Looper
import app.coupon.list2.UserCouponHeaderViewModel
import app.coupon.list2.UserCouponItemViewModel
import app.coupon.list2.UserCouponsViewModel
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.start.startBackend
import app.util.PromoCodeAlreadyAppliedError
import app.util.PromoCodeExpiredError
import app.util.PromoCodeInvalidError
import backend.BackendServer
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The promo codes screen's view model as the app's component builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Under Robolectric the application is the app's Hilt one, so casting it to
     * GeneratedComponentManager gives the app component; lazy defers this to first use in a test.
     */
    private val component by lazy { (app as GeneratedComponentManager<*>).generatedComponent() as PassengerAppComponent }

    @Before
    fun signIn() {
        startBackend()
        val tokens = BackendServer.signIn("passenger-1")
        // The component's token store receives the server's tokens, so the view model's calls are
        // authenticated; the id token is optional.
        component.tokenAdder.addTokens(DomainTokens(
            tokens.get("access_token").asString, tokens.get("refresh_token").asString, tokens.get("id_token")?.asString))
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * onNavigate(true) starts loading. The loop polls for up to about five seconds, 500 rounds of
     * 10 ms, and does not fail on timeout, so a slow load shows up as a failed assertion later.
     */
    private fun opened(): UserCouponsViewModel = component.userCouponsViewModel {}.also { viewModel ->
        viewModel.onNavigate(true)
        repeat(500) { if (viewModel.getTabZeroVisible().value != true) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
    }

    /**
     * apply returns the same view model, so a redemption can be chained into reading errorEvents.
     */
    private fun UserCouponsViewModel.redeemed(code: String) = apply {
        runBlocking { redeemCode(code) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the user's codes are listed, and a code redeemed is added to the list`() {
        assertEquals(emptyList<Any>(), opened().getCoupons())
        // The code is redeemed through a separate view model, so the list in the next opened() can
        // only come from the server.
        component.userCouponsViewModel {}.redeemed("WELCOME5")

        val screen = opened()
        // The list is one header row followed by one item row per coupon.
        assertEquals(listOf(UserCouponHeaderViewModel("Active promo codes"), UserCouponItemViewModel("WELCOME5", "Expires on Dec 31, 2099", "£5.00", null)), screen.getCoupons())

        screen.redeemed("TENOFF")
        // drop(1) skips the header; the items follow redemption order, and only the second code
        // carries a fleet name.
        assertEquals(listOf("WELCOME5" to null, "TENOFF" to "Cross Street Cars"),
            screen.getCoupons().drop(1).map { (it as UserCouponItemViewModel).code to it.fleetName })
    }

    @Test
    fun `an unknown, an expired and an already applied code each get their dialog`() {
        val screen = opened()
        // errorEvents holds the latest event, and getContentIfNotHandled hands its content out
        // once.
        assertEquals(PromoCodeInvalidError, screen.redeemed("NOSUCHCODE").errorEvents.value!!.getContentIfNotHandled())
        assertEquals(PromoCodeExpiredError, screen.redeemed("SUMMER19").errorEvents.value!!.getContentIfNotHandled())
        screen.redeemed("WELCOME5")
        // The first redemption of WELCOME5 succeeds, so only the second one gets the
        // already-applied error.
        assertEquals(PromoCodeAlreadyAppliedError, screen.redeemed("WELCOME5").errorEvents.value!!.getContentIfNotHandled())
    }
}
