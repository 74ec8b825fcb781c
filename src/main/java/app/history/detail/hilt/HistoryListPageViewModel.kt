/*
 * Abstract view model that pages booking history from BookingHistoryFetcher into two parallel
 * lists and publishes the rows through historyListState. domainBookings holds the bookings and
 * historyList holds the row models built from them, both in the same order. onNavigate clears both
 * lists and requests page 0. fetchHistory works out the next page from historyList.size and
 * appends the results. selectTab gets 2 on reset, 3 when the first page is empty, 0 after any
 * other success and 1 on error. A row tap maps back to its booking by id and goes to one of three
 * callbacks.
 */
package app.history.detail.hilt

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.core.model.DomainBooking
import app.domain.model.history.HistoryResult
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import app.common.isCompleted
import app.common.isInProgress
import app.dialog.TabViewModel
import app.history.list.HistoryListItemViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecase.bookinghistory.filter.BookingHistoryFetcher

abstract class HistoryListPageViewModel(
    application: Application,
    val fetchHistoryListUseCase: BookingHistoryFetcher,
    val priceFormatter: HistoryPriceFormatter,
    val capitalizeStringFormatter: CapitalizeStringFormatter,
    val dateFormatter: DateFormatter,
    val onHistoryBookingSelected: (DomainBooking) -> Unit,
    val onPreBookingSelected: (DomainBooking) -> Unit,
    val onInProgressBookingSelected: suspend (DomainBooking) -> Unit
) : TabViewModel(application) {
    abstract fun trackItemSelected()
    /**
     * A new handler is made for each row, but every instance reads the shared lists at tap time.
     */
    private inner class BookingItemSelectedHandler : (Int) -> Unit {
        override fun invoke(position: Int) {
            trackItemSelected()
            // Matches by booking id, not position, and does nothing if the row has no id or no
            // booking has that id.
            val bookingId = historyList[position].id ?: return
            val booking =
                domainBookings.find { it.bookingId == bookingId } ?: return

            viewModelScope.launch {
                // Branches are checked in order: in progress, then completed, then scheduled with
                // a pickup date. A booking that matches none does nothing.
                when {
                    booking.isInProgress() -> {
                        // Runs the suspending callback in a child coroutine of viewModelScope, so
                        // clearing the view model cancels it.
                        viewModelScope.launch {
                            onInProgressBookingSelected(booking)
                        }
                    }
                    booking.isCompleted() -> {
                        onHistoryBookingSelected(booking)
                    }
                    booking.pickupDate != null && !booking.isCompleted() -> {
                        onPreBookingSelected(booking)
                    }
                }
            }
        }
    }

    /**
     * Copied from each successful result; the fragment's scroll listener stops requesting pages
     * while it is true.
     */
    var endReached: Boolean = false
    /**
     * The latest fetch coroutine; the fragment checks isActive to avoid overlapping loads.
     */
    var fetchJob: Job? = null
    val domainBookings = ArrayList<DomainBooking>()
    var historyList = ArrayList<HistoryListItemViewModel>()

    var historyListState = MutableLiveData<List<HistoryListItemViewModel>>()

    fun fetchHistory() {
        // Page index is historyList.size / 10 using integer division: 20 rows request page 2, and
        // so do 25.
        fetchJob = viewModelScope.launch {
            // Pages hold ten bookings each
            when (val result =
                fetchHistoryListUseCase.fetch(historyList.size / 10)) {
                is HistoryResult.Success -> {
                    // domainBookings is checked before the new bookings are appended, so 3 is
                    // chosen only when the very first page is empty.
                    if (result.bookings.isEmpty() && domainBookings.isEmpty()) {
                        selectTab(3)
                    } else {
                        selectTab(0)
                    }
                    // Capitalizes descriptions on the booking objects themselves, so the rows
                    // built below read the formatted text.
                    domainBookings.addAll(result.bookings.map {
                        it.pickup?.description = capitalizeStringFormatter.format(it.pickup?.description)
                        it.destination?.description =
                            capitalizeStringFormatter.format(it.destination?.description)
                        it
                    })
                    historyList.addAll(fromBookings(result.bookings))
                    // The same list instance is posted each time.
                    historyListState.postValue(historyList)
                    // On error this and both lists keep their previous values.
                    endReached = result.endReached
                }
                is HistoryResult.Error -> {
                    selectTab(1)
                }
            }
        }
    }

    /**
     * Missing descriptions and prices become empty strings.
     */
    open fun fromBookings(history: List<DomainBooking>): List<HistoryListItemViewModel> {
        return history.mapTo(ArrayList(history.size)) { item ->
            HistoryListItemViewModel(
                item.bookingId,
                date = formatBookingDate(item),
                onItemSelected = BookingItemSelectedHandler(),
                pickup = item.pickup?.description ?: "",
                destination = item.destination?.description ?: "",
                isInProgress = item.isInProgress(),
                label = item.price?.let { priceFormatter.format(it) } ?: ""
            )
        }
    }

    fun formatBookingDate(domainBooking: DomainBooking) =
        domainBooking.pickupDate?.let { dateFormatter.format(it) } ?: ""

    override fun onNavigate(requiresNavigation: Boolean?) {
        // Cancels the previous load before clearing, so its result is not appended after the
        // reset.
        fetchJob?.cancel()
        selectTab(2)
        historyList.clear()
        domainBookings.clear()
        fetchHistory()
    }

    abstract fun getIcon(): MutableLiveData<Drawable>
    abstract fun getEmptyMessage(): MutableLiveData<String>
}
