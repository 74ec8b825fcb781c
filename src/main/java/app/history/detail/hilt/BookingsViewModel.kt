/*
 * Supplies the rides history page: it passes the fetcher, the three formatters and three
 * booking-selection callbacks straight to HistoryListPageViewModel, exposes a fixed empty-state
 * icon and message as LiveData, and sends analytics events for selection and refresh. Events are
 * tracked in viewModelScope on the IO dispatcher, so the caller is not blocked, and tracking is
 * cancelled if the ViewModel is cleared first.
 */
package app.history.detail.hilt

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.BookingHistoryBookingSelectedEvent
import app.analytics.events.BookingHistoryViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DomainBooking
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import usecase.bookinghistory.filter.BookingHistoryFetcher
import app.util.getDrawable
import app.util.getString
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookingsViewModel(
    application: Application,
    fetchHistoryListUseCase: BookingHistoryFetcher,
    dateFormatter: DateFormatter,
    priceFormatter: HistoryPriceFormatter,
    capitalizeStringFormatter: CapitalizeStringFormatter,
    onHistoryBookingSelected: (DomainBooking) -> Unit,
    onPreBookingSelected: (DomainBooking) -> Unit,
    onInProgressBookingSelected: suspend (DomainBooking) -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : HistoryListPageViewModel(
    application,
    fetchHistoryListUseCase,
    priceFormatter,
    capitalizeStringFormatter,
    dateFormatter,
    onHistoryBookingSelected,
    onPreBookingSelected,
    onInProgressBookingSelected
) {

    /**
     * Set once at construction from resources; nothing here posts a later value.
     */
    private val icon = MutableLiveData<Drawable>().apply {
        value = getDrawable(R.drawable.ic_booking_empty)
    }

    private val emptyMessage = MutableLiveData<String>().apply {
        value = getString(R.string.history_screen_text_historyEmpty)
    }

    override fun getIcon() = icon
    override fun getEmptyMessage() = emptyMessage

    /**
     * Launches and returns at once; the selection event is recorded in the background.
     */
    override fun trackItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(BookingHistoryBookingSelectedEvent)
        }
    }

    /**
     * Only records the viewed event; this override fetches no data itself.
     */
    override fun onRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackAnalyticsEventUseCase.track(BookingHistoryViewedEvent)
        }
    }
}
