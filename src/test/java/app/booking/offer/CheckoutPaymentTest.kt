/*
 * Robolectric tests that drive payment on the booking screen from tap to placed booking. Each test
 * signs in, opens the offer screen through offersFromHome, then goes through the payment method
 * sheet, the Google Pay dialog and sheet, or the payment authorization screen and the bank page.
 * Each test then waits with await until the current booking or the bookings BackendServer recorded
 * show the result. BackendServer, the cards added to Wallet and Stripe's cardsAccepted flag are
 * shared between tests, so stop resets them after each one. The home field is assigned only by the
 * offersFromHome wrapper, so host, shown and the activity-result checks work only after a screen
 * has been opened.
 */
package app.booking.offer

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import app.booking.core.model.BookingStatus2
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.booking.paymentauthorization.PaymentAuthorizationViewModel
import app.booking.signedInBookingComponent
import app.core.domain.model.geo.coordinates.Coordinates
import app.di.PassengerAppComponent
import app.payments.methods.PaymentMethodItemViewModel
import app.ui.binding2.FragmentOfferBinding
import app.util.PreauthErrorEvent
import backend.BackendServer
import backend.PaymentRoutes
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.paymentauthorization.BookingPaymentAuthorizationFragment
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import com.crossstreetcars.passengerapp.R
import com.google.android.gms.wallet.Wallet
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.PaymentRelayActivity
import com.google.android.gms.wallet.PaymentSheetActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Paying for the booking from the offer screen, as the app joins it: the payment method sheet, Google
 * Pay and the payment's 3-D Secure authorization, against the backend, Google Pay and Stripe stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    /**
     * The booking-scoped component built at sign-in; appComponent is read from it, so both belong
     * to the same signed-in session.
     */
    private lateinit var component: BookingComponent
    /**
     * Lateinit and assigned only in the private offersFromHome wrapper; reading host before that
     * wrapper has run throws.
     */
    private lateinit var home: BookingActivity
    private val pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720))

    /**
     * Runs before each test and rebuilds component and appComponent from a new sign-in.
     */
    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
    }

    /**
     * Resets the server, the Wallet cards and Stripe's acceptance flag that tests change, so the
     * next test does not start with this test's cards or setting.
     */
    @After
    fun stop() {
        BackendServer.stop()
        Wallet.reset()
        Stripe.cardsAccepted = false
    }

    /**
     * A getter, so each read takes the app's current booking at that moment rather than a copy
     * made earlier; the !! throws while there is none.
     */
    private val booking get() = appComponent.currentBooking.booking!!
    /**
     * The booking activity's navigation host; the screens under test are its child fragments.
     */
    private val host get() = home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!
    /**
     * The first child fragment of type T under the host, or null while none is attached; reified T
     * lets filterIsInstance check the type at run time.
     */
    private inline fun <reified T : Fragment> shown(): T? = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The home screen as the app opens it, with the booking given; a destination picked there opens the offers. */
    private fun offersFromHome(start: DomainBooking): FragmentOfferBinding =
        offersFromHome(appComponent, start).let { (nav, screen) -> home = nav.requireActivity() as BookingActivity; screen }

    /**
     * The booking starts with no payment method, so Book first opens the payment sheet; the test
     * never taps Book again, and the await on bookingId shows that choosing cash alone places the
     * booking.
     */
    @Test
    fun `Book with no payment method opens the sheet, and cash chosen there is shown and booked`() {
        val screen = offersFromHome(DomainBooking(pickup = pickup))
        screen.bookButton.performClick()
        choosePayment(host, "Pay by cash")

        // The booking is placed asynchronously, so the test waits for its id before checking
        // anything.
        await("the booking") { booking.bookingId != null }
        assertEquals(DomainPaymentMethodType.CASH, booking.paymentMethod!!.paymentMethodType)
        assertEquals("Pay by cash", screen.paymentMethodButton.text.toString())
        // The last request body the server recorded must name offer-regular, the offer the screen
        // starts on.
        assertEquals("offer-regular", BackendServer.bookings().last().get("offerId").asString)
    }

    @Test
    fun `a card chosen with the payment method button is shown, and only Book places the booking`() {
        val screen = offersFromHome(DomainBooking(pickup = pickup))
        // Counted before the card is chosen, so the comparison below shows that choosing the card
        // posted no booking.
        val booked = BackendServer.bookings().size
        screen.paymentMethodButton.performClick()
        choosePayment(host, "•••• 4444")
        // The sheet row reads "•••• 4444", but the button shows only "4444".
        await("the card shown") { screen.paymentMethodButton.text.toString() == "4444" }
        // once the screen is done loading, nothing has been booked
        await("the screen loaded") { screen.viewModel!!.isLoading.value == false }
        assertEquals(booked, BackendServer.bookings().size)
        // The offer screen is still the primary navigation fragment, so choosing the card did not
        // move the app on to another screen.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is OfferFragment)
        screen.bookButton.performClick()
        await("the booking") { booking.bookingId != null }
        // The card's payment method id must reach the payment object of the booking request.
        assertEquals("pm_seed_mastercard", BackendServer.bookings().last().getAsJsonObject("payment").get("paymentMethodId").asString)
    }

    @Test
    fun `with the Google Pay stand-in made ready, Google Pay accepted on the offer pays the booking`() {
        // Both are set before the screen opens because the test expects the Google Pay dialog to
        // appear while the screen loads, without any tap.
        Wallet.addCard("VISA", "1111")
        Stripe.cardsAccepted = true
        val screen = offersFromHome(DomainBooking(pickup = pickup))
        await("the Google Pay offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Tapping the dialog's positive button must close the dialog and switch the booking's
        // payment method to Google Pay.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        await("Google Pay on the booking") { booking.paymentMethod?.paymentMethodType == DomainPaymentMethodType.GOOGLE_PAY }

        screen.bookButton.performClick()
        // Book starts the Google Pay sheet as an activity for result, so the test waits for that
        // start rather than for the booking.
        await("the payment sheet") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val sheet = shadowOf(home).nextStartedActivityForResult
        assertEquals(555, sheet.requestCode)
        // Runs the sheet activity itself and passes its result code and intent back to home, in
        // place of the system returning the result.
        val paid = Robolectric.buildActivity(PaymentSheetActivity::class.java, sheet.intent).setup().get()
        shadowOf(home).receiveResult(sheet.intent, shadowOf(paid).resultCode, shadowOf(paid).resultIntent)

        await("the booking") { booking.bookingId != null }
        // Looking up the booking's method id through Stripe.retrievePaymentMethod and comparing
        // the ids shows that the id is one Stripe holds.
        assertEquals(booking.paymentMethod!!.id, Stripe.retrievePaymentMethod(booking.paymentMethod!!.id!!)?.id)
    }

    @Test
    fun `the delivery's payment sheet lists cash alone, and cash chosen there is kept on the delivery`() {
        // Saves the booking without opening any screen, because the view model below works on the
        // saved booking directly.
        runBlocking { appComponent.currentBooking.saveProfile(DomainBooking(pickup = pickup)) }
        // The view model is taken from the component's SwitchingProvider instead of a fragment, so
        // the test does the fragment's part by hand.
        val sheet = component.SwitchingProvider<f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel>(25).get()
        // viewStateLiveData is read below; the empty observer keeps it active, as a fragment's
        // observer would.
        sheet.viewStateLiveData.observeForever {}
        // onNavigate(null) starts the load the screen would start, which fills itemsLiveData.
        sheet.onNavigate(null)
        await("the list") { sheet.itemsLiveData.value != null }
        // Items that are not a PaymentMethodItemViewModel map to null, so any extra row, a header
        // for example, makes this equality fail.
        assertEquals(listOf("Pay by cash"), sheet.itemsLiveData.value!!.map { (it as? PaymentMethodItemViewModel)?.title })
        (sheet.itemsLiveData.value!![0] as PaymentMethodItemViewModel).onSelected(0)
        // The row's onSelected(0) picks cash, and the view state's onSelected confirms it; the
        // await then checks that the booking's method turned to cash.
        sheet.viewStateLiveData.value!!.onSelected()
        await("cash on the delivery") { booking.paymentMethod?.paymentMethodType == DomainPaymentMethodType.CASH }
    }

    /** A card the Stripe stand-in made, as the add-card screen would have. */
    private fun stripeCard(): DomainPaymentMethod {
        // made is read right after the call, so the code relies on the callback having run by
        // then; if it has not run, made!! throws.
        var made: PaymentMethod? = null
        Stripe(app, "pk_test").createPaymentMethod(
            PaymentMethodCreateParams.create(PaymentMethodCreateParams.Card.Builder()
                .setNumber("4000002760003184").setExpiryMonth(8).setExpiryYear(2031).setCvc("123").build(), null),
            object : ApiResultCallback<PaymentMethod> {
                override fun onSuccess(result: PaymentMethod) { made = result }
                // Rethrows the error from the callback, so the test fails at once instead of going
                // on without a card.
                override fun onError(e: Exception) = throw e
            })
        return DomainPaymentMethod(made!!.id!!, DomainPaymentMethodType.VISA)
    }

    /** Books with the card on a backend that asks for the payment's authorization; the bank's page answers. */
    private fun authorize(card: DomainPaymentMethod): PaymentAuthorizationViewModel {
        // Makes the backend ask for payment confirmation, which sends Book to the authorization
        // screen instead of the driver search.
        PaymentRoutes.requireAuthorization(true)
        offersFromHome(DomainBooking(pickup = pickup, paymentMethod = card)).bookButton.performClick()
        await("the authorization screen") { shown<BookingPaymentAuthorizationFragment>()?.isResumed == true }
        // The booking stays in REQUIRES_PAYMENT_CONFIRMATION until the bank page's result comes
        // back.
        assertEquals(BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION, booking.status)
        await("the redirect prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Accepting the redirect prompt must close it before the bank page is started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        await("the bank's page") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val bank = shadowOf(home).nextStartedActivityForResult
        // The bank page runs as PaymentRelayActivity, and its result intent goes back as RESULT_OK
        // whatever result code the page set, so the outcome depends on what Stripe decides for the
        // payment.
        val page = Robolectric.buildActivity(PaymentRelayActivity::class.java, bank.intent).setup().get()
        shadowOf(home).receiveResult(bank.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        // Returns the authorization fragment's view model so the caller can watch its error
        // events.
        return shown<BookingPaymentAuthorizationFragment>()!!.viewModel
    }

    @Test
    fun `a booking whose payment needs authorization, confirmed at the Stripe stand-in, is confirmed and goes on`() {
        // The refusal test below does not set this flag and uses a seeded card instead of one made
        // through Stripe; those are the only differences in setup.
        Stripe.cardsAccepted = true
        authorize(stripeCard())
        // ASSIGNING_DRIVER after confirmation shows the booking moved on to the driver search.
        await("the confirmed booking") { booking.status == BookingStatus2.ASSIGNING_DRIVER }
        // After confirmation, home starts a further activity for the ride's tracking.
        await("the ride's tracking") { shadowOf(home).peekNextStartedActivity() != null }
        // The server's request log must hold a request for this booking's path.
        assertTrue(BackendServer.requests().any { it.get("path").asString == "/v1/bookings/${booking.bookingId}" })
    }

    @Test
    fun `a payment the Stripe stand-in refuses shows the payment error and leaves the booking unconfirmed`() {
        val screen = authorize(DomainPaymentMethod("pm_seed_visa", DomainPaymentMethodType.VISA))
        // The error event is read from the view model that authorize returned, after the bank
        // page's result.
        await("the payment error") { screen.errorEvents.value?.content is PreauthErrorEvent }
        // After a refusal, the booking stays waiting for payment confirmation.
        assertEquals(BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION, booking.status)
    }
}
