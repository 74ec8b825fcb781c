/*
 * Concrete history page view model for upcoming bookings. It forwards its dependencies to
 * HistoryListPageViewModel and adds analytics tracking plus fixed page visuals. Item taps and each
 * refresh record an analytics event on the IO dispatcher. The calendar icon and the upcoming-empty
 * message are set once at construction into LiveData returned by the getters.
 */
package app.history.detail.hilt

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.events.BookingHistoryPrebookingSelectedEvent
import app.analytics.events.BookingHistoryPrebookingsViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DomainBooking
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.bookinghistory.filter.BookingHistoryFetcher

/**
 * onInProgressBookingSelected is passed without a name, which Kotlin accepts because it sits in
 * its own parameter's position after the named arguments.
 */
class UpcomingBookingsViewModel(
  application: Application,
  fetchHistoryListUseCase: BookingHistoryFetcher,
  dateFormatter: DateFormatter,
  priceFormatter: HistoryPriceFormatter,
  capitalizeStringFormatter: CapitalizeStringFormatter,
  onHistoryBookingSelected: (DomainBooking) -> Unit,
  onPreBookingSelected: (DomainBooking) -> Unit,
  onInProgressBookingSelected: suspend (DomainBooking) -> Unit,
  val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : HistoryListPageViewModel(
  application,
  fetchHistoryListUseCase = fetchHistoryListUseCase,
  priceFormatter = priceFormatter,
  capitalizeStringFormatter = capitalizeStringFormatter,
  dateFormatter = dateFormatter,
  onHistoryBookingSelected = onHistoryBookingSelected,
  onPreBookingSelected = onPreBookingSelected,
  onInProgressBookingSelected
) {

  override fun trackItemSelected() {
    // launch returns at once, so the tap handler that calls this goes on routing the booking
    // without waiting for tracking.
    viewModelScope.launch(Dispatchers.IO) {
      trackAnalyticsEventUseCase.track(BookingHistoryPrebookingSelectedEvent)
    }
  }

  override fun onRefresh() {
    // The fragment calls this from onResume, so a viewed event is recorded on every resume.
    viewModelScope.launch(Dispatchers.IO) {
      trackAnalyticsEventUseCase.track(BookingHistoryPrebookingsViewedEvent)
    }
  }

  private val icon = MutableLiveData<Drawable>()
  private val emptyMessage = MutableLiveData<String>()
  override fun getIcon() = icon
  override fun getEmptyMessage() = emptyMessage

  /**
   * Must stay after the icon and emptyMessage declarations, because Kotlin runs initializers in
   * textual order and both fields would still be null earlier.
   */
  init {
    icon.setValue(ContextCompat.getDrawable(application, R.drawable.ic_calendar))
    emptyMessage.setValue(application.getString(R.string.history_screen_text_upcomingEmpty))
  }
}
