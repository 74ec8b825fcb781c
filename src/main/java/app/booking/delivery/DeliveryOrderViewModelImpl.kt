/*
 * Drives a delivery order form: loadForm pulls addresses, customer name, payment method, fare,
 * delivery type, booking date and the pre-booking flag from use cases into one shared
 * DeliveryInfoViewModel and a set of LiveData fields the screen observes. fetchFare and fetchOffer
 * run their requests inside letIfBothNotNull helpers over the addresses stored by fetchAddress, so
 * those must be loaded first. requestDelivery wraps delivery creation in loader events and maps
 * each CreateBookingResult to navigation, a cleared form or an error dialog on errorEvents. The
 * booking date decides whether a created or failed delivery reports the pre-book analytics event.
 * Each dismissal path clears the form state and then runs the onDismiss callback.
 */
package app.booking.delivery

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.booking.BookingValidationErrorShownEvent
import app.analytics.booking.DeliveryCreatedEvent
import app.analytics.booking.DeliveryFailedEvent
import app.analytics.booking.DeliveryPrebookCreatedEvent
import app.analytics.booking.DeliveryPrebookFailedEvent
import app.analytics.booking.DeliveryRefreshEvent
import app.analytics.booking.DuplicatedPrebookShownEvent
import app.analytics.booking.OfferErrorShownEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.address.CurrentBookingAddressesUseCase
import app.booking.currentdeliverytype.DeliveryTypeFetcher
import app.booking.fetchoffer.OfferUseCase
import app.booking.model.offer.OfferResult
import app.booking.payment.PaymentMethodSelector
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel
import app.common.getDeliveryTypeLabel
import app.common.letIfBothNotNull
import app.common.letIfBothNotNullSuspending
import app.common.result.DataState
import app.common.Event
import app.common.result.ViewState
import app.util.DialogEvent
import app.util.BookingCapacityDispatchError
import app.util.BookingDateValidationError
import app.util.DeliveryCountValidationEvent
import app.util.DeliveryLoaderEvent
import app.util.DeliveryUnavailableEvent
import app.util.DuplicatedPrebookErrorEvent
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState as HideLoaderEvent
import app.util.NoCoverageDispatchError
import app.dialog.OfferErrorDialog
import app.dialog.TabViewModel
import domain.username.UserNameFetcher
import app.fare.estimate.FareEstimator
import app.common.formatter.DateFormatter
import f.a.c.q.d.bookingdate.BookingDateUseCase
import core.domain.usecase.flag.BooleanUseCase
import app.usecase.createbooking.CreateBookingResult
import app.usecase.createbooking.CreateDeliveryUseCase
import domain.usecase.deliveryinfo.DeliveryRequestUseCase
import app.usecase.fare.FetchFareUseCase
import payment.nativepay.CreateNativePaymentMethodUseCase
import app.usecase.payment.FetchCurrentPaymentMethodUseCase
import app.util.getDrawable
import app.util.getPaymentIcon
import app.util.getString
import app.util.trackAnalyticsEvent
import com.crossstreetcars.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.getShortDisplayText
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Navigation and sheet openings come in as callbacks, so this class only decides when they fire;
 * the suspend ones, goToDeliveryConfirmed and onDismiss, are called from coroutines.
 */
class DeliveryOrderViewModelImpl(
    application: Application,
    private val fetchOfferUseCase: OfferUseCase,
    private val fetchBookingAddresses: CurrentBookingAddressesUseCase,
    private val fetchUserNameUseCase: UserNameFetcher,
    private val fetchFareUseCase: FetchFareUseCase,
    private val fetchDeliveryTypeUseCase: DeliveryTypeFetcher,
    private val fetchCurrentPaymentMethodUseCase: FetchCurrentPaymentMethodUseCase,
    val setCurrentSelectedPaymentMethodUseCase: PaymentMethodSelector,
    val saveDeliveryInfoUseCase: DeliveryRequestUseCase,
    private val createDeliveryUseCase: CreateDeliveryUseCase,
    val createNativePaymentUseCase: CreateNativePaymentMethodUseCase,
    private val getBookingDateUseCase: BookingDateUseCase,
    private val isPreBookingEnabledUseCase: BooleanUseCase<Boolean>,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val fareFormatter: FareEstimator,
    private val dateTimeFormatter: DateFormatter,
    val onRequestEditPickupAddress: () -> Unit,
    val onRequestEditDeliveryAddress: () -> Unit,
    val onRequestPaymentSelector: () -> Unit,
    val onRequestDeliveryTypeSelector: () -> Unit,
    private val onDeliveryConfirmationRequested: (paymentMethodId: String?, clientSecret: String?) -> Unit,
    private val goToDeliveryConfirmed: suspend () -> Unit,
    val goToDateSelection: () -> Unit,
    private val onDismiss: suspend () -> Unit
) : TabViewModel(application), DeliveryOrderView {

    /**
     * Set back to null in requestDelivery as soon as createDelivery returns.
     */
    var job: Job? = null
    private var pickupAddress: DomainAddress? = null
    private var deliveryAddress: DomainAddress? = null
    var paymentMethod: DomainPaymentMethod? = null
    var paymentSelection: SelectedPaymentMethodViewModel? = null
    /**
     * Java Date form of the booking date; a non-null value marks the order as a pre-booking when
     * analytics events are chosen, and resetState leaves it as it is.
     */
    var scheduledDate: Date? = null

    /**
     * Single mutable form object: the fetch methods change its fields in place and repost the same
     * instance through deliveryInfo.
     */
    private var formData: DeliveryInfoViewModel = DeliveryInfoViewModel()
    var fareInfo: DeliveryFormValidationViewModel = DeliveryFormValidationViewModel()

    override val isPreBookingEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Driven by requestDelivery, which posts DeliveryLoaderEvent before createDelivery and the
     * hide event after it returns.
     */
    override val isLoading: LiveData<Boolean?> =
        Transformations.map(loaderEvents, LoadingStateMapper)

    override val pickupAddressText: MutableLiveData<String> = MutableLiveData<String>()
    override val deliveryAddressText: MutableLiveData<String> = MutableLiveData<String>()
    override val paymentOption: MutableLiveData<SelectedPaymentMethodViewModel> = MutableLiveData()
    override val scheduledDateText: MutableLiveData<String> = MutableLiveData<String>()
    override val fareDescription: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>()
    override var deliveryInfo: MutableLiveData<DeliveryInfoViewModel> =
        MutableLiveData<DeliveryInfoViewModel>().apply { value = formData }

    val analytics get() = trackAnalyticsEventUseCase

    var effects: MutableLiveData<Event<Unit>> = MutableLiveData()
    var dialogEvents: MutableLiveData<Event<DeliveryFormValidationViewModel>> = MutableLiveData()

    override val paymentArrowIcon: MutableLiveData<Drawable> = MutableLiveData()

    /**
     * Clears the form first, then runs onDismiss on the IO dispatcher because it is a suspend
     * callback.
     */
    override fun onErrorDismissed() {
        resetState()
        viewModelScope.launch(Dispatchers.IO) { onDismiss() }
    }

    /** The form's close (and the loader's cancel): cleared, and the screen leaves as after an error. */
    override fun requestDismiss() = onErrorDismissed()

    /** Back on the form (its screen handles back): it closes as the sheets over it do. */
    override fun onReset() = requestDismiss()

    /**
     * Uses postValue so it can run off the main thread; the fresh DeliveryInfoViewModel replaces
     * formData, so later fetches fill the new object. scheduledDate, the date and fare texts and
     * isPreBookingEnabled are not cleared here.
     */
    fun resetState() {
        paymentSelection = null
        pickupAddress = null
        deliveryAddress = null
        paymentMethod = null
        formData = DeliveryInfoViewModel()
        pickupAddressText.postValue(null)
        deliveryAddressText.postValue(null)
        paymentOption.postValue(null)
        deliveryInfo.postValue(formData)
    }

    /**
     * Only a successful fetch changes the addresses; on error the previous values and texts stay.
     * Either address may still be null, and its text is then posted as null.
     */
    suspend fun fetchAddress() {
        val result = fetchBookingAddresses.fetchAddresses()
        if (result is DataState.Success) {
            val addresses = result.data
            pickupAddress = addresses.pickup
            deliveryAddress = addresses.destination
            pickupAddressText.postValue(addresses.pickup?.description)
            deliveryAddressText.postValue(addresses.destination?.description)
        }
    }

    /**
     * Launched rather than awaited, so loadForm moves on before the date arrives; an error shows
     * the plain pre-book label with no date.
     */
    fun fetchDate() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getBookingDateUseCase.getDate()
            if (result is DataState.Success) {
                showScheduledDate(result.data)
            } else if (result is DataState.Error) {
                showScheduledDate(null)
            }
        }
    }

    /**
     * A failed fetch clears the order type instead of leaving the previous label in place.
     */
    suspend fun fetchDeliveryType() {
        val result = fetchDeliveryTypeUseCase.fetchDeliveryType()
        if (result is DataState.Success) {
            formData.orderType = getDeliveryTypeLabel(getApplication(), result.data)
            deliveryInfo.postValue(formData)
        } else if (result is DataState.Error) {
            formData.orderType = null
            deliveryInfo.postValue(formData)
        }
    }

    /**
     * Builds a two-line label of pre-book text, a newline and the formatted date, with only the
     * date drawn at 12dp. For example, a 7-character label and a 13-character date give 7 + 1 + 13
     * = 21 characters and a span from 8 to 21. A null date clears scheduledDate and shows the
     * label alone.
     */
    private fun showScheduledDate(date: ZonedDateTime?) {
        // Converted through Instant so the stored Date is the same moment as the zoned date.
        scheduledDate = date?.let { DateTimeUtils.toDate(it.toInstant()) }
        date?.let {
            val formattedDate = dateTimeFormatter.format(it)
            val formattedOrderText =
                "${getString(R.string.delivery_form_confirmation_pre_book)}\n$formattedDate"
            val formattedOrderSpannableText =
                SpannableString(formattedOrderText).apply {
                    // indexOf returns the first match, so the span starts at the first place the
                    // date text appears in the combined string.
                    setSpan(
                        AbsoluteSizeSpan(12, true),
                        formattedOrderText.indexOf(formattedDate),
                        formattedOrderText.indexOf(formattedDate) + formattedDate.length,
                        0
                    )
                }
            fareDescription.postValue(formattedOrderSpannableText)
            scheduledDateText.postValue(formattedDate)
        } ?: kotlin.run {
            fareDescription.postValue(getString(R.string.delivery_form_confirmation_pre_book))
            scheduledDateText.postValue(null)
        }
    }

    /**
     * Hides the fare before asking, so it stays hidden when the request fails; on success the
     * display text and the content descriptor both come from estimates of the same fare data.
     */
    suspend fun fetchFare() {
        formData.isFareVisible = false
        deliveryInfo.postValue(formData)
        letIfBothNotNullSuspending(pickupAddress, deliveryAddress) { _, _ ->
            val result = fetchFareUseCase.getFare()
            if (result is DataState.Success) {
                formData.estimatedFare = fareFormatter.estimate(result.data).displayValue
                formData.isFareVisible = true
                formData.fareContentDescriptor = fareFormatter.estimate(result.data).contentDescriptorValue
                deliveryInfo.postValue(formData)
            } else if (result is DataState.Error) {
                formData.isFareVisible = false
                deliveryInfo.postValue(formData)
            }
        }
    }

    override fun onNavigate(requiresNavigation: Boolean?) = load(requiresNavigation)

    /**
     * Switches to tab 2 while the form loads and back to tab 0 once loadForm returns, which can
     * happen before the date and pre-booking requests it launches have finished.
     */
    override fun load(requiresNavigation: Boolean?) {
        selectTab(2)
        viewModelScope.launch {
            loadForm()
            selectTab(0)
        }
    }

    suspend fun fetchName() {
        // An already known customer name is not fetched again
        if (!formData.customerName.isNullOrEmpty()) {
            return
        }
        // A failed fetch leaves the name empty and posts nothing, so the next load tries again.
        val result = fetchUserNameUseCase.fetchUserName()
        if (result is DataState.Success) {
            formData.customerName = result.data
            deliveryInfo.postValue(formData)
        }
    }

    /**
     * Success reloads the whole form and returns to tab 0; Error posts an offer error dialog whose
     * first callback records OfferErrorShownEvent; FleetUnavailable posts a dialog whose confirm
     * and cancel actions both run onErrorDismissed. Any other result posts nothing.
     */
    suspend fun fetchOffer() {
        letIfBothNotNull(pickupAddress, deliveryAddress) { _, _ ->
            selectTab(2)
            viewModelScope.launch {
                val result = fetchOfferUseCase.fetchOffer()
                if (result is OfferResult.Success) {
                    loadForm()
                    selectTab(0)
                } else if (result is OfferResult.Error) {
                    errorEvents.postValue(
                        Event(OfferErrorDialog({
                            trackAnalyticsEvent(trackAnalyticsEventUseCase, OfferErrorShownEvent)
                        }, null))
                    )
                } else if (result is OfferResult.FleetUnavailable) {
                    errorEvents.postValue(
                        Event(
                            DeliveryUnavailableEvent(
                                positiveAction = ::onErrorDismissed,
                                onCancel = ::onErrorDismissed
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the fetched method only when selecting it returns ViewState.Loading; any other state,
     * or a failed fetch, leaves paymentMethod null, which shows the select-payment prompt and the
     * unknown-card icon.
     */
    suspend fun fetchPaymentInfo() {
        val method = fetchCurrentPaymentMethodUseCase.fetchCurrentPaymentMethod()
        paymentMethod = when (method) {
            is DataState.Success ->
                if (setCurrentSelectedPaymentMethodUseCase.setCurrentSelectedPaymentMethod(method.data) is ViewState.Loading) {
                    method.data
                } else {
                    null
                }
            is DataState.Error -> null
        }
        val paymentText = if (paymentMethod == null) {
            getString(R.string.booking_screen_button_selectPaymentMethod)
        } else {
            // The safe call is needed because paymentMethod is a var that cannot be smart-cast;
            // the empty string is only a fallback.
            paymentMethod?.getShortDisplayText(getApplication<Application>()) ?: ""
        }
        val paymentIcon =
            getDrawable(paymentMethod?.paymentMethodType?.getPaymentIcon()
                ?: R.drawable.ic_card_unknown_small)
        // The click lambda calls onRequestPaymentSelector each time the row is tapped.
        paymentSelection = SelectedPaymentMethodViewModel(
            paymentText,
            paymentIcon,
            { onRequestPaymentSelector() })
        paymentOption.postValue(paymentSelection)
        paymentArrowIcon.postValue(getDrawable(R.drawable.ic_arrow_down))
    }

    /**
     * Reports the pre-book variant when a booking date is set, otherwise the immediate delivery
     * variant.
     */
    fun trackDeliveryRequestFailed() {
        val event = if (scheduledDate != null) {
            DeliveryPrebookFailedEvent
        } else {
            DeliveryFailedEvent
        }
        trackAnalyticsEvent(trackAnalyticsEventUseCase, event)
    }

    /**
     * The first five steps run in order in the caller's coroutine, so the addresses are set before
     * fetchFare reads them; the date and the pre-booking flag are loaded by separate coroutines
     * that finish on their own.
     */
    suspend fun loadForm() {
        fetchAddress()
        fetchName()
        fetchPaymentInfo()
        fetchFare()
        fetchDeliveryType()
        fetchDate()
        viewModelScope.launch(Dispatchers.IO) {
            updateScheduleConfig()
        }
    }

    suspend fun requestDelivery() {
        loaderEvents.postValue(Event(DeliveryLoaderEvent))
        val result = createDeliveryUseCase.createDelivery()
        loaderEvents.postValue(Event(HideLoaderEvent))
        job = null
        // Both a confirmation-required result and a created delivery emit effects and clear the
        // form before passing control on.
        if (result is CreateBookingResult.ConfirmationRequired) {
            effects.postValue(Event(Unit))
            resetState()
            onDeliveryConfirmationRequested(result.paymentMethodId, result.clientSecret)
        } else if (result is CreateBookingResult.Success) {
            effects.postValue(Event(Unit))
            resetState()
            // resetState does not clear scheduledDate, so this check still sees the chosen booking
            // date.
            val event = if (scheduledDate != null) {
                DeliveryPrebookCreatedEvent
            } else {
                DeliveryCreatedEvent
            }
            trackAnalyticsEvent(trackAnalyticsEventUseCase, event)
            goToDeliveryConfirmed()
        } else if (result is CreateBookingResult.NoCoverage) {
            errorEvents.postValue(
                Event(NoCoverageDispatchError(::onErrorDismissed, ::onErrorDismissed))
            )
            trackDeliveryRequestFailed()
        } else if (result is CreateBookingResult.BookingValidationFailed) {
            errorEvents.postValue(
                Event(BookingDateValidationError(::onBookingValidationErrorDialogShown))
            )
            trackDeliveryRequestFailed()
        } else if (result is CreateBookingResult.DuplicatedPrebook) {
            errorEvents.postValue(Event(DuplicatedPrebookErrorEvent))
            trackAnalyticsEvent(trackAnalyticsEventUseCase, DuplicatedPrebookShownEvent)
        } else if (result is CreateBookingResult.CapacityReached) {
            errorEvents.postValue(Event(BookingCapacityDispatchError))
        } else if (result is CreateBookingResult.DeliveryCountExceeded) {
            errorEvents.postValue(Event(DeliveryCountValidationEvent(null, null)))
        } else if (result !is CreateBookingResult.Cancelled) {
            errorEvents.postValue(Event(GenericDialogErrorEvent()))
            trackDeliveryRequestFailed()
        }
    }

    /**
     * Handed to BookingDateValidationError as its callback, so the event is recorded when the
     * dialog calls it.
     */
    private fun onBookingValidationErrorDialogShown() {
        trackAnalyticsEvent(trackAnalyticsEventUseCase, BookingValidationErrorShownEvent)
    }

    /**
     * Run on IO from loadForm; posts the result of execute into isPreBookingEnabled.
     */
    suspend fun updateScheduleConfig() {
        isPreBookingEnabled.postValue(isPreBookingEnabledUseCase.execute())
    }

    /**
     * Records the refresh, then refetches payment info only when no method is held; addresses,
     * fare and the other fields are not reloaded.
     */
    override fun refresh() {
        trackAnalyticsEvent(trackAnalyticsEventUseCase, DeliveryRefreshEvent)
        if (paymentMethod == null) {
            viewModelScope.launch(Dispatchers.IO) {
                fetchPaymentInfo()
            }
        }
    }
}
