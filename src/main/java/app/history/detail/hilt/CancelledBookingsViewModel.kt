/*
 * Supplies the cancelled bookings page as a read-only list: both selection callbacks passed to
 * HistoryListPageViewModel do nothing, the in-progress one is an empty lambda, and fromBookings
 * builds rows with no click handler. It shows its own empty-state icon and message, skips
 * selection tracking, and records only a viewed event on refresh, launched on the IO dispatcher.
 */
package app.history.detail.hilt

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.BookingHistoryCancelledViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DomainBooking
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import app.history.list.HistoryListItemViewModel
import usecase.bookinghistory.filter.BookingHistoryFetcher
import app.util.getDrawable
import app.util.getString
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelledBookingsViewModel(
    application: Application,
    fetchHistoryListUseCase: BookingHistoryFetcher,
    dateFormatter: DateFormatter,
    priceFormatter: HistoryPriceFormatter,
    capitalizeStringFormatter: CapitalizeStringFormatter,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : HistoryListPageViewModel(
    application,
    fetchHistoryListUseCase,
    priceFormatter,
    capitalizeStringFormatter,
    dateFormatter,
    ItemSelectionHandler.ignoreBooking,
    ItemSelectionHandler.ignoreBookingAlt,
    {}
) {

    private val icon = MutableLiveData<Drawable>().apply {
        value = getDrawable(R.drawable.ic_booking_cancelled)
    }

    private val emptyMessage = MutableLiveData<String>().apply {
        value = getString(R.string.history_screen_text_cancelledEmpty)
    }

    override fun getIcon() = icon
    override fun getEmptyMessage() = emptyMessage

    // Each booking becomes one row; a missing pickup or destination yields an empty string, rows
    // are never marked in progress and carry no label, and a null onItemSelected leaves the row
    // without a click listener in HistoryListAdapter.
    override fun fromBookings(history: List<DomainBooking>): List<HistoryListItemViewModel> =
        history.map {
            HistoryListItemViewModel(
                id = it.bookingId,
                date = formatBookingDate(it),
                pickup = it.pickup?.description ?: "",
                destination = it.destination?.description ?: "",
                isInProgress = false,
                label = "",
                onItemSelected = null
            )
        }

    // Rows here have no click handler, so there is no selection to record.
    override fun trackItemSelected() {
        // Do nothing.
    }

    override fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(BookingHistoryCancelledViewedEvent)
        }
    }

    // Function object used as a no-op selection callback; the two shared instances, kinds 0 and 1,
    // both return Unit and ignore the booking.
    class ItemSelectionHandler(private val kind: Int) : (DomainBooking) -> Unit {
        override fun invoke(booking: DomainBooking) = when(kind) {
            0 -> Unit
            1 -> Unit
            else -> throw NullPointerException()
        }
        companion object {
            val ignoreBooking = ItemSelectionHandler(0)
            val ignoreBookingAlt = ItemSelectionHandler(1)
        }
    }
}
