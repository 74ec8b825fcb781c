package app.booking.offer

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.OfferItemSelectedEvent
import app.common.core.model.payment.GooglePayPaymentMethod
import app.ui.state.PanelState
import com.belronex.core.data.model.payment.persistableId
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import payment.nativepay.CreateNativePaymentMethodUseCase
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DomainFleet
import app.booking.core.model.Offer2
import app.booking.fetchfleets.DeliveryFleetsFetcher
import app.booking.domain.usecase.eta.etaMinutes
import app.booking.model.fleets.DeliveryFleetsResult
import app.booking.payment.PaymentMethodSelector
import app.booking.state.BookingResult
import app.booking.validation.BookingRules
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.PropertyViewModel
import app.dialog.TabViewModel
import app.fare.estimate.FareEstimator
import app.usecase.createbooking.CreateBookingUseCase
import app.util.GenericDialogErrorEvent
import app.util.trackEvent
import app.util.getDrawable
import app.util.getPaymentIcon
import com.belronex.core.data.model.payment.getShortDisplayText
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.crossstreetcars.passengerapp.R
import domain.usecase.fare.FetchOfferFareUseCase
import domain.usecase.saveoffer.SaveBookingOfferUseCase
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import userProfile.UserProfileDataSource

/** The offer screen's view model: one class under two names. */
typealias OfferViewModelImpl = CheckoutViewModel

/**
 * The offer screen: the fleets' offers for the current route with their ETA and fare; the chosen
 * offer is saved on the current booking, and Book places the booking.
 */
class CheckoutViewModel(
    application: Application,
    private val currentBooking: UserProfileDataSource,
    val saveCurrentOfferUseCase: SaveBookingOfferUseCase,
    private val fetchFleetsUseCase: DeliveryFleetsFetcher,
    override val fetchFareUseCase: FetchOfferFareUseCase,
    private val createBookingUseCase: CreateBookingUseCase,
    val analytics: TrackAnalyticsEventUseCase,
    private val fareFormatter: FareEstimator,
    private val onOfferScreenDismissed: suspend () -> Unit,
    private val goToPaymentAuthorization: (String, String) -> Unit,
    private val onBookingConfirmed: suspend () -> Unit,
    private val goToPaymentSelector: () -> Unit,
    private val goToCustomFields: () -> Unit,
    private val isGooglePayReady: suspend () -> Boolean = { false },
    val createNativePaymentMethodUseCase: CreateNativePaymentMethodUseCase,
    private val goToAddFavourite: ((DomainAddress) -> Unit)? = null,
    private val goToAddress: (AddressFieldType) -> Unit = { },
    private val goToNotes: () -> Unit = { },
    private val goToDateSelection: () -> Unit = { },
    private val goToOfferList: (DomainFleet) -> Unit = { },
    private val goToCoupons: () -> Unit = { },
    val paymentMethodSelector: PaymentMethodSelector,
) : TabViewModel(application), OfferViewModel {
    override val fleetSelection = MutableLiveData<SelectedPaymentMethodViewModel>()
    override val offerItems = MutableLiveData<List<OfferListItem>>()
    override val isBookEnabled = MutableLiveData(false)
    override val isLoading = MutableLiveData(false)
    override val carImage: LiveData<Drawable?> = MutableLiveData()
    override val isCostVisible = MutableLiveData(false)
    override val priceText = MutableLiveData<CharSequence?>()
    override val isPromoCodeVisible = MutableLiveData(false)
    override val isCouponVisible = MutableLiveData(false)
    override val contentVisible = MutableLiveData(true)
    override val loadingPlaceholderVisible = MutableLiveData(false)
    // rides can be booked for later: the date sheet opens from the calendar button
    override val calendarButtonVisible = MutableLiveData(true)
    override val calendarAdded = MutableLiveData(false)
    override val noteAdded = MutableLiveData(false)
    override val paymentMethodEndIcon = MutableLiveData<Drawable?>()
    val offerCompletedEvent = MutableLiveData<Event<Unit>>()
    val offerClosedEvent = MutableLiveData<Event<Unit>>()
    val nativePayShownEvent = MutableLiveData<Event<OfferEmptyHolder>>()
    val showGooglePayDialogEvent: LiveData<Event<OfferEmptyHolder>> get() = nativePayShownEvent
    val actionEvent = MutableLiveData<Unit?>()
    var panelState = PanelState.WRAP
    /** The ride's destination, which Add favourite saves. */
    var address: DomainAddress? = null
    /** The screen's second action beside Confirm: Cancel closes the offer. */
    val secondaryAction: SecondaryAction? = SecondaryAction(::onDismiss)
    private var googlePayDialogShown = false
    /** Google Pay is offered once, while the booking has no payment method yet and Google Pay is ready. */
    val bookingChecker: BookingRules = object : BookingRules {
        override suspend fun check() = DataState.Success(paymentMethod == null && !googlePayDialogShown && isGooglePayReady())
        override suspend fun prepare(): ViewState = ViewState.Loading.also { googlePayDialogShown = true }
    }

    var offers: List<Offer2> = emptyList()
    private var fleets: List<DomainFleet> = emptyList()
    var selectedOffer: Offer2? = null
    var selectedOfferId: String? = null
    var currentOfferId: String? = null
    val currentOffer: Offer2? get() = selectedOffer
    var paymentMethod: DomainPaymentMethod? = null
    var scheduledTime: ZonedDateTime? = null

    override fun refresh() {
        viewModelScope.launch { fetchOffers() }
    }

    /**
     * Loads the route's fleets; the first offer is chosen unless the booking already holds one of
     * them.
     */
    suspend fun fetchOffers() {
        isLoading.value = true
        val booking = (currentBooking.getProfile() as? DataState.Success)?.data
        paymentMethod = booking?.paymentMethod
        showPaymentMethod()
        scheduledTime = booking?.pickupDate
        calendarAdded.value = scheduledTime != null
        address = booking?.destination
        noteAdded.value = !booking?.notes.isNullOrEmpty()
        when (val result = fetchFleetsUseCase.fetchFleets()) {
            is DeliveryFleetsResult.Success -> {
                fleets = result.data.fleets
                offers = fleets.flatMap { it.offers }
                val offer = offers.firstOrNull { it.id == booking?.offer?.id } ?: offers.firstOrNull()
                refreshOfferList()
                offer?.let { submitOffer(it) }
                offers.forEach { FetchFareContinuation(this, it).run() }
                NativePayDialogCoroutine(this).execute(viewModelScope, null)
            }
            else -> errorEvents.value = Event(GenericDialogErrorEvent())
        }
        isLoading.value = false
    }

    fun offerItemSelected(offer: Offer2?) {
        trackEvent(analytics, OfferItemSelectedEvent)
        viewModelScope.launch(block = SubmitOfferCoroutine(this, offer))
    }

    /** Saves the offer on the current booking and shows it as chosen; a failed save keeps the one before. */
    suspend fun submitOffer(offer: Offer2?) {
        val previous = selectedOffer
        selectedOffer = offer
        SaveCurrentOfferCoroutine(this).execute(viewModelScope, null)
        if (currentOfferId != offer?.id) {
            selectedOffer = previous
            return
        }
        selectedOfferId = offer?.id
        isBookEnabled.value = offer != null
        refreshOfferList()
    }

    /** The rows keep the fares fetched for their offers (FetchFareContinuation sets them). */
    override fun refreshOfferList() {
        val context = getApplication<Application>()
        offerItems.value = offers.map { offer ->
            val offerFare = offerItems[offer]?.fare
            val fare = resolveFare(fareFormatter, offerFare)
            val eta = offer.eta?.let { context.getString(R.string.offers_screen_label_eta, etaMinutes(it)) }.orEmpty()
            OfferListItemViewModel(
                id = offer.id,
                name = offer.name,
                car = null,
                seats = offer.seats.toString(),
                cost = fare.displayValue,
                costContentDescriptor = fare.contentDescriptorValue,
                eta = eta,
                // the row shows the ETA under the offer's name
                extraInfo = PropertyViewModel(eta, eta.isNotEmpty()),
                isAccessible = false,
                onOfferItemSelected = { id -> offerItemSelected(offers.firstOrNull { it.id == id }) }
            ).also { it.fare = offerFare }
        }
        priceText.value = selectedOffer?.let { offerItems[it]?.fare }?.let { resolveFare(fareFormatter, it).displayValue }
        isCostVisible.value = priceText.value != null
    }

    fun getOfferViewModelList(): List<OfferListItem> = offerItems.value.orEmpty()

    /** The offer whose Book asked for a payment method: the method chosen for it books it. */
    private var offerAwaitingPayment: Offer2? = null

    fun onSelectPaymentMethod(forBooking: Boolean = false) {
        offerAwaitingPayment = selectedOffer.takeIf { forBooking }
        goToPaymentSelector()
    }

    /** The method chosen in the sheet is now the booking's: the screen shows it, and the offer given (Book's) is booked. */
    fun onPaymentMethodSelected(offer: Offer2? = offerAwaitingPayment) {
        offerAwaitingPayment = null
        viewModelScope.launch {
            paymentMethod = (currentBooking.getProfile() as? DataState.Success)?.data?.paymentMethod
            showPaymentMethod()
            if (paymentMethod != null) offer?.let { SendBookingRequestCoroutine(this@CheckoutViewModel, it).execute(this, null) }
        }
    }

    private fun showPaymentMethod() {
        fleetSelection.value = SelectedPaymentMethodViewModel(
            paymentMethod?.getShortDisplayText(getApplication<Application>()) ?: getApplication<Application>().getString(R.string.booking_screen_button_selectPaymentMethod),
            getDrawable(paymentMethod?.paymentMethodType?.getPaymentIcon() ?: R.drawable.ic_card_unknown_small),
            ::onSelectPaymentMethod
        )
    }

    fun createBooking() {
        val offer = selectedOffer ?: return
        viewModelScope.launch { SendBookingRequestCoroutine(this@CheckoutViewModel, offer).execute(this, null) }
    }

    /** Places the booking with the offer; the screen closes once the booking is confirmed. */
    suspend fun submitBooking(offer: Offer2) {
        isLoading.value = true
        when (val result = createBookingUseCase.requestBooking(offer)) {
            is BookingResult.BookingConfirmed -> BookingConfirmedContinuation(this).run()
            is BookingResult.AuthorizationRequired ->
                goToPaymentAuthorization(result.paymentMethodId.orEmpty(), result.authorizationClientSecret)
            // a business booking first asks for its custom fields
            is BookingResult.Cancelled -> goToCustomFields()
            is BookingResult.GooglePayPaymentRequested, is BookingResult.Idle, is BookingResult.Loading -> Unit
            else -> errorEvents.value = Event(GenericDialogErrorEvent())
        }
        isLoading.value = false
    }

    override suspend fun confirmBooking() {
        offerCompletedEvent.value = Event(Unit)
        onBookingConfirmed()
    }

    fun onDismiss() {
        offerClosedEvent.value = Event(Unit)
        viewModelScope.launch { onOfferScreenDismissed() }
    }

    fun onAddFavourite(address: DomainAddress) {
        goToAddFavourite?.invoke(address)
    }

    fun onConfirm() = createBooking()

    fun onNotesSelected() = goToNotes()

    fun onDateSelected() = goToDateSelection()

    fun onCouponsSelected() = goToCoupons()

    /** The chosen offer's fleet, whose other offers can replace it. */
    fun onOfferInfoSelected() {
        selectedOffer?.let { offer -> fleets.firstOrNull { offer in it.offers } }?.let(goToOfferList)
    }

    fun onPayWithCard() = goToPaymentSelector()

    /** A tapped address field closes the offer and reopens the pickup panel on that field. */
    override fun requestAddressChange(fieldType: AddressFieldType, reopen: Boolean) {
        if (reopen) goToAddress(fieldType) else offerClosedEvent.value = Event(Unit)
    }

    fun onGooglePayDialogShown() {
        googlePayDialogShown = true
    }

    /** Google Pay becomes the booking's payment method; Book then opens the payment sheet. */
    fun onGooglePayAccepted() {
        viewModelScope.launch { savePaymentMethod(GooglePayPaymentMethod(GooglePayPaymentMethod().persistableId)) }
    }

    fun onGooglePayDeclined() = Unit

    fun onGooglePayDialogStateChanged() = Unit

    /** The payment sheet's result: its token becomes the booking's payment method, then the booking is placed. */
    fun googlePayPayment(paymentDataJson: String) {
        viewModelScope.launch { GooglePayPaymentCoroutine(this@CheckoutViewModel, paymentDataJson).execute(this, null) }
    }

    private suspend fun savePaymentMethod(method: DomainPaymentMethod) {
        if (paymentMethodSelector.setCurrentSelectedPaymentMethod(method) !is ViewState.Error) paymentMethod = method
        showPaymentMethod()
    }

    class SecondaryAction(val onClick: (() -> Unit)?)
}

/** The row of the list for the offer. */
operator fun LiveData<List<OfferListItem>>.get(offer: Offer2): OfferListItemViewModel? =
    value?.filterIsInstance<OfferListItemViewModel>()?.firstOrNull { it.id == offer.id }
