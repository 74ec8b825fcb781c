/*
 * Runs an address picker that fills the pickup and destination of a booking from search
 * suggestions, favourites and recent addresses. Two bookings are kept: currentBooking is a copy
 * taken on load and written back on dismiss, while draftBooking is the one that selections edit.
 * Typed text goes through fetchSuggestions, which debounces, fetches suggestions, switches tabs
 * for loading, error and empty results, and publishes list items. Every kind of selection writes
 * one field of the draft and then calls completeSelection, which publishes both addresses and,
 * once both have coordinates, writes the draft through the gateway and runs the completion
 * callback. addressFieldType decides which field a selection fills.
 */
package app.booking.presentation.address

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.BookingRefreshed
import app.analytics.booking.FavouriteHomePickupDestinationSelected
import app.analytics.booking.FavouriteOtherPickupDestinationSelected
import app.analytics.booking.FavouriteWorkPickupDestinationSelected
import app.analytics.booking.RecentAddressSelected
import app.analytics.track.TrackAnalyticsEventUseCase
import app.address.suggestion.AddressListItem
import app.address.suggestion.AddressSectionHeaderItem
import app.address.suggestion.AddressSuggestionItem
import app.booking.core.current.BookingResult
import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.common.toDomainAddressFromSuggestion
import app.dialog.TabViewModel
import app.domain.address.DomainAddressSuggestion
import app.domain.model.RecentAddress
import usecase.address.AddressLookup
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.util.getString as getStringRes
import app.util.trackAnalyticsEvent
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import domain.currentbooking.CurrentBookingGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import searchState.SearchState

/**
 * onAddressSelectionComplete runs after the draft has been written through the gateway, and
 * onDismissAddressSelection runs after the booking as loaded has been written back.
 */
open class AddressViewModel(
    application: Application,
    private val fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    private val fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: CurrentBookingGateway,
    private val onAddressSelectionComplete: () -> Unit,
    private val onDismissAddressSelection: suspend () -> Unit,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    /**
     * The setter is renamed because its default JVM name would clash with the
     * setAddressFieldType(tag) function below, which has the same parameter type.
     */
    @set:JvmName("assignAddressFieldType")
    var addressFieldType: AddressFieldType? = null
    /**
     * Kept so that each keystroke can cancel the pending debounce before it starts a new one.
     */
    private var suggestionsJob: Job? = null
    /**
     * Kept so that tapping a second suggestion cancels a details lookup that is still running.
     */
    private var detailsJob: Job? = null
    /**
     * Stays as loaded so that requestDismiss can restore it, whatever the draft now holds.
     */
    private var currentBooking = DomainBooking()

    private var draftBooking = DomainBooking()
    var onSelectionComplete: (() -> Unit)? = null
    /**
     * Tapped list items are matched back to these entries by id, and firstOrNull takes the first
     * match.
     */
    val cachedSuggestions = mutableListOf<DomainAddressSuggestion>()
    var pickupAddressLiveData = MutableLiveData<DomainAddress?>()

    var destinationAddressLiveData = MutableLiveData<DomainAddress?>()

    var suggestionItemsLiveData = MutableLiveData<List<AddressListItem>>()

    var isGoogleLiveData = MutableLiveData<Boolean>()

    // The pickup screen's binding reads the tabs under these names: loading, error, no result.
    val isLoadingLiveData get() = getTabTwoVisible()
    val headerVisibleLiveData get() = getTabOneVisible()
    val footerVisibleLiveData get() = getTabThreeVisible()

    /**
     * A SingletonHolder is posted each time the field type changes, so observers react to the post
     * itself and not to its value.
     */
    val viewEventLiveData: LiveData<SingletonHolder> get() = viewEventMutableLiveData
    private var viewEventMutableLiveData = MutableLiveData<SingletonHolder>()

    /**
     * Writes back the booking as it was loaded, dropping any draft edits, and only then asks for
     * the dismissal.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            updateCurrentBookingUseCase.fetchCurrentBooking(currentBooking)
            onDismissAddressSelection()
        }
    }

    private fun clearSelectedAddress() {
        when (addressFieldType) {
            AddressFieldType.PICKUP -> draftBooking.pickup = null
            AddressFieldType.DESTINATION -> draftBooking.destination = null
            null -> {}
        }
    }

    fun clearSuggestionItems() {
        cachedSuggestions.clear()
        suggestionItemsLiveData.postValue(emptyList<DomainAddressSuggestion>().toListItems())
    }

    /**
     * Both addresses are posted even when incomplete. The Boolean is returned before the launched
     * write finishes, and the write and callback happen only when both coordinates are set.
     */
    private fun completeSelection(): Boolean {
        cachedSuggestions.clear()
        pickupAddressLiveData.postValue(draftBooking.pickup)
        destinationAddressLiveData.postValue(draftBooking.destination)
        return hasBothCoordinates().apply {
            if (!this) return this
            viewModelScope.launch(Dispatchers.IO) {
                updateCurrentBookingUseCase.fetchCurrentBooking(draftBooking)
                cachedSuggestions.clear()
                onAddressSelectionComplete()
            }
        }
    }

    /**
     * Tab 2 is shown while the request runs, then tab 3 for an empty result, tab 0 for results or
     * an idle state, and tab 1 for an error.
     */
    private suspend fun fetchAddressSuggestions(query: String) {
        selectTab(2)

        val result = fetchAddressSuggestionsUseCase.fetchAddressSuggestions(query, getStringRes(R.string.country_code))
        if (result is SearchState.Suggestions) {
            if (result.result.suggestions.isNullOrEmpty()) selectTab(3) else selectTab(0)
            cachedSuggestions.addAll(result.result.suggestions)
            // Records whether the provider reported its source as "google".
            isGoogleLiveData.postValue(result.result.source == "google")
            suggestionItemsLiveData.postValue(result.result.suggestions.toListItems())
        } else if (result is SearchState.Idle) {
            selectTab(0)
            cachedSuggestions.clear()
            suggestionItemsLiveData.postValue(emptyList<DomainAddressSuggestion>().toListItems())
        } else if (result is SearchState.Error) selectTab(1)
    }

    /**
     * Once both addresses have coordinates, no search runs. If the query equals the text of the
     * field's chosen address, a non-empty query stops here; with "King St" chosen and "King St"
     * typed, nothing is fetched. An empty query that matches clears the address and the list, and
     * the job launched afterwards then does nothing.
     */
    fun fetchSuggestions(query: String) {
        suggestionsJob?.cancel()
        if (hasBothCoordinates()) return
        val currentText = when (addressFieldType) {
            AddressFieldType.PICKUP -> draftBooking.pickup?.description.orEmpty()
            AddressFieldType.DESTINATION -> draftBooking.destination?.description.orEmpty()
            null -> ""
        }
        if (query == currentText) {
            if (query.isEmpty()) clearSelectedAddress()
            if (query.isNotEmpty()) return else clearSuggestionItems()
        }
        // Debounce typing before querying suggestions, on the main thread: the tabs are set
        // with setValue.
        suggestionsJob = viewModelScope.launch(Dispatchers.Main) {
            // Every call cancels the previous job, so only text left unchanged for 350 ms reaches
            // the provider.
            delay(350L)
            if (query.isNotEmpty()) fetchAddressSuggestions(query)
        }
    }

    fun handleFavouriteSelected(selectedFavourite: DomainFavourite): Boolean {
        viewModelScope.launch(Dispatchers.IO) {
            // Tracks the event matching the favourite's type
            when (selectedFavourite.type.ordinal) {
                // The event is chosen by ordinal position, so ordinals above 2 track nothing.
                0 -> trackEvent(
                    trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
                    analyticsEvent = FavouriteHomePickupDestinationSelected
                )
                1 -> trackEvent(
                    trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
                    analyticsEvent = FavouriteWorkPickupDestinationSelected
                )
                2 -> trackEvent(
                    trackAnalyticsEventUseCase = trackAnalyticsEventUseCase,
                    analyticsEvent = FavouriteOtherPickupDestinationSelected
                )
            }
        }
        // Any field type other than PICKUP, null included, fills the destination.
        if (addressFieldType == AddressFieldType.PICKUP) draftBooking.pickup = selectedFavourite.address else draftBooking.destination = selectedFavourite.address
        // With no argument, a non-null field type is reset to its default. After a pickup
        // favourite fills the draft's pickup, the field moves to DESTINATION and the suggestions
        // are cleared. A null field type stays null.
        setAddressFieldType()
        return completeSelection()
    }

    fun handleRecentSelected(selectedRecent: RecentAddress): Boolean {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEvent(trackAnalyticsEventUseCase, RecentAddressSelected)
        }
        if (addressFieldType == AddressFieldType.PICKUP) draftBooking.pickup = selectedRecent.address else draftBooking.destination = selectedRecent.address
        setAddressFieldType()
        return completeSelection()
    }

    /** The OK menu item: the addresses chosen are written and the selection completes. */
    fun onSelectionCleared() {
        // The returned Boolean is ignored, so the completion callback here is only the one inside
        // completeSelection.
        completeSelection()
    }

    /**
     * With both coordinates set, onSelectionComplete is also invoked. Otherwise the partial draft
     * is still written through the gateway, and this call suspends until that write returns.
     */
    suspend fun confirmAddressSelection() {
        setAddressFieldType()
        when {
            completeSelection() -> onSelectionComplete?.invoke()
            else -> updateCurrentBookingUseCase.fetchCurrentBooking(draftBooking)
        }
    }

    fun isDestination() = addressFieldType == AddressFieldType.DESTINATION

    fun hasBothCoordinates() = draftBooking.pickup?.coordinates != null && draftBooking.destination?.coordinates != null

    fun isPickup() = addressFieldType == AddressFieldType.PICKUP

    /**
     * A null tag falls back to the default field. The booking is then fetched again, which
     * replaces the draft on a not-placed or empty result.
     */
    fun onAddressFieldSelected(tag: AddressFieldType?) {
        updateAddressFieldType(tag)
        viewEventMutableLiveData.postValue(SingletonHolder)
        onReadyToLoadBooking()
    }

    /**
     * The header is added only to a non-empty list, so an empty input yields an empty list.
     * Positions passed to onItemSelected index the published list, header included.
     */
    private fun List<DomainAddressSuggestion>.toListItems(): List<AddressListItem> {
        return map { suggestion ->
            AddressSuggestionItem(
                id = suggestion.id,
                text = suggestion.description,
                onItemSelected = { position ->
                    detailsJob?.cancel()
                    suggestionItemsLiveData.value?.get(position)?.let { item ->
                        item.id?.let { id ->
                            cachedSuggestions.firstOrNull { it.id == id }?.let { selected ->
                                if (selected.coordinates == null) {
                                    // Suggestions without coordinates need their details looked up first
                                    detailsJob = viewModelScope.launch(Dispatchers.Main) {
                                        (fetchAddressSuggestionsDetailsUseCase.lookupAddress(id) as? DataState.Success)?.data?.let { address ->
                                            if (addressFieldType == AddressFieldType.PICKUP) {
                                                // Only a DataState.Success with data fills the
                                                // field; any other lookup result leaves the draft as
                                                // it was.
                                                draftBooking.pickup = address
                                            } else {
                                                draftBooking.destination = address
                                            }
                                            confirmAddressSelection()
                                        }
                                    }
                                } else {
                                    cachedSuggestions.firstOrNull { it.id == id }?.let {
                                        if (addressFieldType == AddressFieldType.PICKUP) {
                                            draftBooking.pickup = toDomainAddressFromSuggestion(it)
                                        } else {
                                            draftBooking.destination = toDomainAddressFromSuggestion(it)
                                        }
                                        // Launched because confirmAddressSelection suspends; Main
                                        // keeps the tab updates on the main thread.
                                        viewModelScope.launch(Dispatchers.Main) { confirmAddressSelection() }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }.toMutableList<AddressListItem>().also { mutableList ->
            if (mutableList.isNotEmpty()) mutableList.add(0, AddressSectionHeaderItem(title = getStringRes(R.string.addresses_screen_label_suggestions)))
        }
    }

    /**
     * A not-placed booking is loaded, an empty result loads a blank booking, and any other result
     * leaves the current state unchanged.
     */
    fun onReadyToLoadBooking() {
        viewModelScope.launch(Dispatchers.IO) {
            val bookingState = fetchCurrentBookingUseCase()

            when (bookingState) {
                is BookingResult.NotPlacedBooking -> loadBookingState(bookingState.domainBooking)
                is BookingResult.Empty -> loadBookingState(DomainBooking())
                else -> {}
            }
        }
    }

    /** The field's text was cleared with its clear button. */
    fun onTextCleared() = reset()

    /**
     * Clears the list, then the chosen address of the active field, then shows tab 0.
     */
    fun reset() {
        clearSuggestionItems()
        clearSelectedAddress()
        selectTab(0)
    }

    /**
     * Does nothing when the type is unchanged, so calling it with no argument while the type is
     * already null does not post an event.
     */
    fun setAddressFieldType(tag: AddressFieldType? = null) {
        if (addressFieldType != tag) {
            updateAddressFieldType(tag)
            viewEventMutableLiveData.postValue(SingletonHolder)
        }
    }

    /**
     * A null tag picks PICKUP while the draft has no pickup and DESTINATION otherwise; changing
     * field always empties the list and shows tab 0.
     */
    private fun updateAddressFieldType(tag: AddressFieldType?) {
        addressFieldType = tag
            ?: if (draftBooking.pickup == null) AddressFieldType.PICKUP else AddressFieldType.DESTINATION
        clearSuggestionItems()
        selectTab(0)
    }

    fun loadBookingState(newBooking: DomainBooking) {
        // The copy means that reassigning the draft's pickup or destination leaves currentBooking
        // untouched, while the draft shares the instance passed in.
        currentBooking = newBooking.copy()
        draftBooking = newBooking
        pickupAddressLiveData.postValue(newBooking.pickup)
        destinationAddressLiveData.postValue(newBooking.destination)
    }

    /**
     * A refresh only records the analytics event; no booking is reloaded here.
     */
    override fun onRefresh2() {
        trackAnalyticsEvent(trackAnalyticsEventUseCase, BookingRefreshed)
    }
}
