/*
 * Drives an offer-picking screen for one fleet. load fetches the current offer and the fleet's
 * offers, fills the offers list and preselects the current offer. selectOffer stores the choice,
 * switches to tab 2 and fetches that offer's fare on the IO dispatcher to publish fleetState;
 * updateOfferList then rebuilds the rows, flagging those whose id matches the selection. The
 * confirm option built in init saves the selection, then passes it to onOfferSelected and
 * dismisses. offers and selectedOffer are the state shared by the click handler, the list builder
 * and the confirm action.
 */
package app.booking.offers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.ConfirmOfferEvent
import app.analytics.booking.OfferItemSelectedEvent
import app.analytics.booking.OfferRefreshedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.Offer2
import app.booking.coupon.BookingCouponUseCase
import app.booking.offer.OfferBottomSheetItem
import app.booking.offer.OfferListItem
import app.booking.offer.OfferListItemModel
import f.a.c.q.d.bookingdate.BookingDateUseCase
import domain.usecase.currentoffer.FetchCurrentOfferUseCase
import app.booking.usecase.FetchFleetByIdUseCase
import domain.usecase.fare.FetchOfferFareUseCase
import domain.usecase.saveoffer.SaveBookingOfferUseCase
import app.common.Event
import app.common.result.DataState
import app.dialog.ConfirmOption
import app.dialog.TabViewModel
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.fare.estimate.FareEstimator
import app.util.GenericDialogErrorEvent
import app.util.getString
import app.util.getFormattedString
import app.util.track
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfferListViewModel(
    application: Application,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val fetchFleetByIdUseCase: FetchFleetByIdUseCase,
    private val fetchCurrentOfferUseCase: FetchCurrentOfferUseCase,
    private val fetchOfferFareUseCase: FetchOfferFareUseCase,
    private val getCouponUseCase: BookingCouponUseCase,
    private val getBookingDateUseCase: BookingDateUseCase,
    private val saveBookingOfferUseCase: SaveBookingOfferUseCase,
    private val fareFormatter: FareEstimator,
    private val percentFormatter: PercentFormatter,
    private val priceFormatter: HistoryPriceFormatter,
    private val onOfferSelected: (Offer2) -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    val fleetState = MutableLiveData<OfferListItemModel>()
    val offerListState = MutableLiveData<List<OfferListItem>>()
    val confirmButtonState = MutableLiveData<ConfirmOption>()

    /**
     * Changed only by load, which replaces its whole contents on each successful fleet fetch; row
     * clicks resolve ids against it.
     */
    private val offers: MutableList<Offer2> = mutableListOf()

    /**
     * Stays null until load or a row click sets it.
     */
    private var selectedOffer: Offer2? = null

    init {
        confirmButtonState.postValue(ConfirmOption(
            getString(R.string.offers_screen_button_confirm),
            true
        ) {
            // While nothing is selected, the confirm tap does nothing: no save, no callback and no
            // dismiss.
            selectedOffer?.let { offer ->
                viewModelScope.launch(Dispatchers.IO) {
                    trackAnalyticsEventUseCase.track(ConfirmOfferEvent)
                    saveBookingOfferUseCase.save(offer)
                }
                    .invokeOnCompletion {
                        onOfferSelected.invoke(offer)
                        onDismiss.invoke()
                    }
            }
        })
    }

    /**
     * A reset closes the screen instead of clearing state.
     */
    override fun onReset() {
        onDismiss.invoke()
    }

    suspend fun fetchCurrentOffer(): Offer2? {
        // Any result other than Success becomes null.
        return (fetchCurrentOfferUseCase.fetch() as? DataState.Success)?.data
    }

    fun updateOfferList() {
        // For seats = 4, "4" fills the seaters string, and that text then fills the vehicle-type
        // format.
        val offerList = offers.map {
            OfferBottomSheetItem(
                it.id,
                it.name,
                getFormattedString(
                    R.string.offer_list_vehicle_type_format,
                    getFormattedString(R.string.vehicle_selection_seaters_input, it.seats.toString())
                ),
                selectedOffer?.id == it.id,
                onOfferClicked
            )
        }
        // This uses the value setter rather than postValue, so callers must be on the main thread,
        // as load's default-dispatcher launch and UI clicks are.
        offerListState.value = offerList
    }

    /**
     * Clicking the already-selected row only logs the event. An id not found in offers gives null,
     * which clears a previous selection.
     */
    private val onOfferClicked: (String) -> Unit = {
        trackEvent(trackAnalyticsEventUseCase, OfferItemSelectedEvent)
        val offer = offers.firstOrNull { offer -> offer.id == it }
        if (selectedOffer != offer) {
            selectOffer(offer)
            updateOfferList()
        }
    }

    fun selectOffer(offer: Offer2?) {
        selectedOffer = offer
        selectTab(2)
        viewModelScope.launch(Dispatchers.IO) {
            // A null offer or a failed fare fetch gives a null fare.
            val fare = (offer?.let { fetchOfferFareUseCase.execute(it) } as? DataState.Success)?.data
            fleetState.postValue(OfferListItemModel(offer, fare))
        }
    }

    fun load(fleetId: String) {
        viewModelScope.launch {
            // If the current offer can't be fetched, load stops silently and the list stays empty.
            val offer = fetchCurrentOffer() ?: return@launch
            when (val fleetResult = fetchFleetByIdUseCase.fetch(fleetId)) {
                is DataState.Error -> {
                    // The error dialog event is raised before the screen closes.
                    errorEvents.value = Event(GenericDialogErrorEvent())
                    onDismiss.invoke()
                }
                is DataState.Success -> {
                    offers.clear()
                    offers.addAll(fleetResult.data.offers)
                    // The current offer is selected even if it isn't in the fleet's list. Rows
                    // compare by id only.
                    selectOffer(offer)
                    updateOfferList()
                }
            }
        }
    }

    /**
     * A refresh only logs analytics and doesn't reload any data.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, OfferRefreshedEvent)
    }
}
