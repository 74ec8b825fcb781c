/*
 * Builds the payment screen's objects by hand: a Network on locally saved tokens, a
 * PaymentRepositoryImpl over the network, Google Pay and Stripe sources, and
 * PaymentMethodsViewModel and AddCardSheetViewModel on top. They run under a plain Application,
 * with BackendServer answering. start() must run first: it signs passenger-1 in, saves the user id
 * and tokens in preferences, and builds an activity for ActivityContextHolder to hold. rows()
 * fetches, idles and returns the row titles. The selector and add-card callbacks write into fields
 * that the tests check. Two tests use the app's own component instead, and stop() resets the
 * Wallet and Stripe.cardsAccepted switches that the tests flip.
 */
package app.payments

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.analytics.track.TrackAnalyticsEventUseCase
import app.auth.LocalTokenDataSource
import app.common.core.usecase.creditcard.GetCreditCardBrandUseCaseImpl
import app.currency.input.CardBrandPresenter
import app.locale.available.AvailableLocaleProvider
import app.locale.postalcode.GetLocalePostalCodeDescriptorUseCase
import app.payment.add.AddCardSheetViewModel
import app.payment.confirm.ConfirmStripePaymentMethodUseCaseImpl
import app.payment.save.SaveCreditCardUseCase
import app.payments.addpaymentmethod.CardRefusedErrorEvent
import com.app.core.validator.domaincard.DomainCardValidatorImpl
import com.stripe.android.view.PaymentRelayActivity
import usecase.paymentmethod.SelectedPaymentMethodStoreImpl
import app.auth.refresh.RefreshLoginUseCase
import app.booking.payment.PaymentMethodSelector
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextHolder
import app.di.Network
import app.domain.model.Destination
import app.logging.Logger
import app.payment.googlepay.GooglePayDataSource
import app.payment.googlepay.GooglePaymentRepository
import app.payment.googlepay.PaymentMethodApi
import app.payment.googlepay.PaymentMethodCreator
import app.payment.googlepay.PaymentMethodsService
import app.payment.googlepay.PaymentNetworkDataSource
import app.payment.repository.PaymentRepositoryImpl
import app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
import app.payments.methods.PaymentMethodItemViewModel
import app.payments.methods.PaymentMethodsViewModel
import app.booking.core.model.DomainBooking
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.preferences.DefaultPreferences
import app.preferences.UserPreferences
import app.repository.configuration.ConfigurationRepository
import backend.BackendServer
import com.belronex.core.data.model.auth.Tokens
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.crossstreetcars.passengerapp.R
import com.google.android.gms.wallet.Wallet
import com.stripe.android.Stripe
import domain.authstate.AuthStateProviderImpl
import f.a.c.q.d.logout.LogoutUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.accesstoken.AccessTokenProviderImpl
import app.start.startBackend
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.passenger.common.BaseApplication
import app.ui.binding.PaymentMethodItemCellBinding
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.passengerapp.PassengerAppTestApplication
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by tokens, the payment-methods fetch and the selected-method store, so all of them
     * read the same preferences.
     */
    private val appPreferences = DefaultPreferences(context.packageName, context)
    /**
     * Tokens saved here in start() are what AccessTokenProviderImpl sends with each request.
     */
    private val tokens = LocalTokenDataSource(appPreferences, UserPreferences(appPreferences, context.packageName, context))
    /**
     * Drops every log call.
     */
    private val logger = object : Logger {
        override fun debug(tag: String, description: String) = Unit
        override fun error(tag: String, description: String) = Unit
        override fun warn(tag: String, description: String) = Unit
        override fun exception(tag: String, error: Throwable) = Unit
        override fun info(tag: String, description: String) = Unit
    }
    /**
     * A token refresh always gives ViewState.Error, and logout only returns ViewState.Loading.
     */
    private val network = Network(
        context, logger, AccessTokenProviderImpl(tokens), AuthStateProviderImpl(tokens),
        object : RefreshLoginUseCase { override suspend fun refresh(refreshToken: String?) = ViewState.Error() },
        object : LogoutUseCase { override suspend fun logout(destination: Destination?) = ViewState.Loading }
    )
    /**
     * Registered for lifecycle callbacks, so it learns of activities built later, such as the one
     * in start(). The Google Pay source and PaymentMethodCreator are given it.
     */
    private val activities = ActivityContextHolder(context, logger).also { context.registerActivityLifecycleCallbacks(it) }

    /** Card payments are on; the other flags don't matter here. */
    private val configuration = object : ConfigurationRepository {
        override suspend fun isTippingEnabled() = true
        override suspend fun isPromoCodeEnabled() = true
        override suspend fun isRatingEnabled() = true
        override suspend fun isCancellationEnabled() = true
        override suspend fun isSurgeEnabled() = true
        override suspend fun isCardPaymentEnabled() = true
        override suspend fun isCashPaymentEnabled() = true
        override suspend fun isBookingEnabled() = true
        override suspend fun isDriverTrackingEnabled() = true
    }
    /**
     * Combines the network API, Google Pay availability from the configuration and the Wallet
     * source, and Stripe payment-method creation.
     */
    private val repository = PaymentRepositoryImpl(
        PaymentNetworkDataSource(network.client(PaymentMethodApi::class.java), network.client(PaymentMethodsService::class.java)),
        GooglePaymentRepository(configuration, GooglePayDataSource(activities, logger, true)),
        PaymentMethodCreator(activities, Stripe(context, context.getString(R.string.stripe_publishable_key)))
    )

    /**
     * chosen is set by the selector below, and dismissed by onDismiss.
     */
    private var chosen: DomainPaymentMethod? = null
    private var dismissed = false
    private val viewModel = PaymentMethodsViewModel(
        context,
        object : TrackAnalyticsEventUseCase { override suspend fun invoke(event: app.analytics.TrackingEvent) = Unit },
        FetchPaymentMethodsWithSelectionUseCase(repository, appPreferences),
        object : PaymentMethodSelector {
            // Records the method chosen on Done and returns ViewState.Loading.
            override suspend fun setCurrentSelectedPaymentMethod(paymentMethod: DomainPaymentMethod): ViewState {
                chosen = paymentMethod
                return ViewState.Loading
            }
        },
        onPaymentMethodSelected = {},
        onDismiss = { dismissed = true },
        goToAddCreditCard = {},
        isCashOnlyUseCase = { false }
    )

    private var added = false
    /**
     * Built on first access, so tests that never touch addCard never create it.
     */
    private val addCard by lazy {
        val brands = GetCreditCardBrandUseCaseImpl()
        AddCardSheetViewModel(
            context, repository, SaveCreditCardUseCase(repository),
            ConfirmStripePaymentMethodUseCaseImpl(repository, SelectedPaymentMethodStoreImpl(appPreferences)),
            brands, AvailableLocaleProvider(), CardBrandPresenter(brands),
            DomainCardValidatorImpl(brands, AvailableLocaleProvider()), GetLocalePostalCodeDescriptorUseCase(),
            object : TrackAnalyticsEventUseCase { override suspend fun invoke(event: app.analytics.TrackingEvent) = Unit },
            onPaymentMethodAdded = { added = true },
            onDismiss = {}
        )
    }
    private lateinit var activity: AppCompatActivity

    /** The form filled in as the user types it, the device's country (the United States) chosen. */
    private fun fillCard(number: String) {
        // initialize runs before any field is set.
        addCard.initialize()
        addCard.selectedCountryName.value = "United States"
        // Choosing the country loads a postal-code descriptor asynchronously. This waits up to 300
        // rounds of 10 ms for shouldShow to become true before the postal code is filled in.
        repeat(300) { if (addCard.postalCodeDescriptor.value?.shouldShow != true) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        addCard.cardholderName.value = "Ada Lovelace"
        addCard.cardNumber.value = number
        addCard.expiryDate.value = "08/31"
        addCard.cvc.value = "123"
        addCard.postalCode.value = "10001"
    }

    /** A card the card stand-in accepts, saved: the provider's confirmation page is opened for it. */
    private fun acceptedCardSaved() = run {
        // With acceptance on, saveCard opens Stripe's confirmation, which is recorded as a
        // start-for-result on activity. The returned IntentForResult carries the intent and
        // requestCode needed to hand the result back.
        Stripe.cardsAccepted = true
        fillCard("5555 5555 5555 4444")
        runBlocking { addCard.saveCard() }
        shadowOf(activity).nextStartedActivityForResult
    }

    /**
     * Counts the card set-up POST requests that BackendServer recorded.
     */
    private fun setUpRequests() = BackendServer.requests().count { it.get("method").asString == "POST" && it.get("path").asString == "/v1/payment/methods" }

    @Before
    fun start() {
        startBackend()
        BackendServer.reset()
        val response = BackendServer.signIn("passenger-1")
        // LOGGED_IN_USER_ID is written directly, since no sign-in flow runs here to write it.
        appPreferences.putString("LOGGED_IN_USER_ID", "passenger-1")
        tokens.saveTokens(Tokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString))
        // An activity is built last, so ActivityContextHolder has a current activity when Google
        // Pay or Stripe needs one.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        BackendServer.stop()
        // Wallet and the Stripe flag are reached through their class, so their state lasts beyond
        // one test instance and is reset here.
        Wallet.reset()
        Stripe.cardsAccepted = false
    }

    /**
     * Fetches, idles so itemsLiveData is posted, and maps each row to its title. Any row that is
     * not a PaymentMethodItemViewModel, such as the add action, becomes "+".
     */
    private fun rows(): List<String> = runBlocking {
        viewModel.fetchPaymentMethods()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.itemsLiveData.value!!.map { (it as? PaymentMethodItemViewModel)?.title ?: "+" }
    }

    @Test
    fun `the user's cards and cash are listed, and the one chosen is selected on Done`() {
        // Cash first, then the two cards passenger-1 has on BackendServer, then the add row.
        assertEquals(listOf("Pay by cash", "•••• 4242", "•••• 4444", "+"), rows())

        // Gives viewStateLiveData an active observer so that its value is set before it is read
        // below.
        viewModel.viewStateLiveData.observeForever {}
        (viewModel.itemsLiveData.value!![1] as PaymentMethodItemViewModel).onSelected(1)
        // The view state's onSelected acts as Done and passes the marked row to the selector.
        viewModel.viewStateLiveData.value!!.onSelected()
        shadowOf(Looper.getMainLooper()).idle()

        // Row 1 is the card ending 4242, whose id is pm_seed_visa, and Done also dismisses the
        // screen.
        assertEquals("pm_seed_visa", chosen?.id)
        assertEquals(true, dismissed)
    }

    @Test
    fun `as the app builds the screen, the method chosen on Done is set on the booking being prepared and kept selected`() {
        // Under the plain Application, the component is built directly from the context.
        val app = PassengerAppComponent(context)
        val response = BackendServer.signIn("passenger-1")
        app.tokenAdder.addTokens(DomainTokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString))
        // A current booking must exist for the chosen method to be set on it.
        runBlocking { app.currentBooking.saveProfile(DomainBooking()) }
        var closed = false
        // The first callback records that the screen closed.
        val screen = app.paymentMethodsViewModel({ closed = true }, {})
        // Fetches and idles, and is called again below to see the rows as they are after Done.
        fun fetched() = screen.apply { runBlocking { fetchPaymentMethods() }; shadowOf(Looper.getMainLooper()).idle() }

        fetched().viewStateLiveData.observeForever {}
        (screen.itemsLiveData.value!![2] as PaymentMethodItemViewModel).onSelected(2)
        screen.viewStateLiveData.value!!.onSelected()
        shadowOf(Looper.getMainLooper()).idle()

        // Row 2 is the card ending 4444. Done must set it on the current booking and close the
        // screen.
        assertEquals(listOf("pm_seed_mastercard", true), listOf(app.currentBooking.booking?.paymentMethod?.id, closed))
        // After a new fetch, row 2 is still the selected one.
        assertEquals(true, (fetched().itemsLiveData.value!![2] as PaymentMethodItemViewModel).isSelected)
    }

    @Test
    @Config(application = PassengerAppTestApplication::class)
    fun `from the menu's payment methods, Google Pay tapped is checked and the booking being prepared pays with it`() {
        // Wallet must be ready before the screen is built, so the Google Pay row is part of the
        // list.
        Wallet.addCard("VISA", "1111")
        val app = (context as BaseApplication).generatedComponent() as PassengerAppComponent
        val response = BackendServer.signIn("passenger-1")
        app.tokenAdder.addTokens(DomainTokens(response.get("access_token").asString, response.get("refresh_token").asString, response.get("id_token").asString))
        runBlocking { app.currentBooking.saveProfile(DomainBooking()) }
        val screen = Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.fragment_payment_methods_recycler_view)
        fun rows() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? PaymentMethodItemCellBinding }
        // Waits for five items, Google Pay among them, for up to 300 rounds of 10 ms.
        repeat(300) { if (list.adapter!!.itemCount < 5) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // Measures and lays out the list so its rows exist as child views, and so rows() finds
        // their bindings.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)

        rows().first { it.title.text == "Google Pay" }.selectView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Lays out again so the rebound rows show the new checked state.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        // Only the Google Pay row may be checked after the tap.
        assertEquals(listOf("Google Pay"), rows().filter { it.selectView.isChecked }.map { it.title.text })
        // Done is clicked on the screen's own button, and the idle lets the selection reach the
        // booking.
        screen.findViewById<View>(R.id.fragment_payment_methods_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DomainPaymentMethodType.GOOGLE_PAY, app.currentBooking.booking?.paymentMethod?.paymentMethodType)
    }

    @Test
    fun `a card deleted is gone from the stand-in`() {
        rows()
        // An observer keeps cardToDeleteEvents active so that the long press sets its value.
        viewModel.cardToDeleteEvents.observeForever {}
        (viewModel.itemsLiveData.value!![2] as PaymentMethodItemViewModel).onLongSelected!!()
        // getContentIfNotHandled returns the event once. It holds the card from row 2, the one
        // ending 4444.
        val card = viewModel.cardToDeleteEvents.value!!.getContentIfNotHandled()!!.card
        runBlocking { viewModel.deleteCard(card) }
        shadowOf(Looper.getMainLooper()).idle()

        // Read straight from itemsLiveData without fetching again: the delete alone must drop the
        // card ending 4444.
        assertEquals(listOf("Pay by cash", "•••• 4242", "+"), viewModel.itemsLiveData.value!!.map { (it as? PaymentMethodItemViewModel)?.title ?: "+" })
    }

    @Test
    fun `Google Pay is offered only when its stand-in is set ready`() {
        // Before Wallet has a card, Google Pay is not among the rows.
        assertEquals(false, "Google Pay" in rows())
        Wallet.addCard("VISA", "1111")
        assertEquals(true, "Google Pay" in rows())
    }

    @Test
    fun `a card with a bad number is refused on screen, and the card stand-in left as it is refuses a good one`() {
        // The number fails the card check on the device, so an error is shown and no set-up
        // request is sent.
        fillCard("4242 4242 4242 4241")
        runBlocking { addCard.saveCard() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invalid card number", addCard.cardNumberError.value)
        assertEquals(0, setUpRequests())

        // A number that passes the check sends exactly one set-up request. cardsAccepted is never
        // set true in this test, so the result is CardRefusedErrorEvent and the list is unchanged.
        addCard.cardNumber.value = "4242 4242 4242 4242"
        runBlocking { addCard.saveCard() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, addCard.cardNumberError.value)
        assertEquals(1, setUpRequests())
        assertEquals(true, addCard.errorEvents.value!!.getContentIfNotHandled() is CardRefusedErrorEvent)
        assertEquals(listOf("Pay by cash", "•••• 4242", "•••• 4444", "+"), rows())
    }

    @Test
    fun `a card the card stand-in is set to accept is added, listed and selected`() {
        val confirmation = acceptedCardSaved()
        // Runs Stripe's PaymentRelayActivity on the confirmation intent. Its result intent is what
        // the add-card screen would receive.
        val relay = Robolectric.buildActivity(PaymentRelayActivity::class.java, confirmation.intent).setup().get()
        // As the add-card screen hands the confirmation's result on.
        addCard.viewModelScope.launch(Dispatchers.IO) { addCard.handleActivityResult(confirmation.requestCode, shadowOf(relay).resultIntent) }
        // Waits up to 300 rounds of 10 ms for onPaymentMethodAdded to run.
        repeat(300) { if (!added) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(true, added)
        // The new card, which also ends 4444, is listed right after cash and before the two
        // earlier cards, and row 1 is selected.
        assertEquals(listOf("Pay by cash", "•••• 4444", "•••• 4242", "•••• 4444", "+"), rows())
        assertEquals(true, (viewModel.itemsLiveData.value!![1] as PaymentMethodItemViewModel).isSelected)
    }

    @Test
    fun `a card confirmation the user backs out of, with no answer, ends in the card-refused error`() {
        val confirmation = acceptedCardSaved()
        // A null result intent stands for the user backing out of the confirmation without an
        // answer.
        addCard.viewModelScope.launch(Dispatchers.IO) { addCard.handleActivityResult(confirmation.requestCode, null) }
        // Waits until loading turns false, which happens once the missing result has been handled.
        repeat(300) { if (addCard.loading.value != false) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(false, addCard.loading.value)
        // The missing answer ends in the same card-refused error as a refused card.
        assertEquals(true, addCard.errorEvents.value!!.getContentIfNotHandled() is CardRefusedErrorEvent)
    }
}
