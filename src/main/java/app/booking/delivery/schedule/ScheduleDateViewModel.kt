/*
 * Adapts the shared date view model for scheduling a delivery. It passes the formatters, pickers,
 * use cases and callbacks straight to the base class. It keeps only the analytics use case for
 * itself, supplies a delivery-specific title, and tracks a form-viewed event on every onRefresh
 * call.
 */
package app.booking.delivery.schedule

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.booking.PrebookDatetimeDeliveryFormViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.date.DateViewModel
import app.common.formatter.DateFormatter
import app.common.result.DataState
import f.a.c.q.d.bookingdate.BookingDateUseCase
import domain.maxbookingdate.GetMaxBookingDateUseCase
import domain.savebookingdate.SaveBookingDateUseCase
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import org.threeten.bp.ZonedDateTime as q_2

class ScheduleDateViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    timeFormatter: DateFormatter,
    goToDatePicker: suspend (q_2, q_2) -> DataState<q_2>,
    goToTimePicker: suspend (q_2) -> DataState<q_2>,
    getBookingDateUseCase: BookingDateUseCase,
    getMaxBookingDateUseCase: GetMaxBookingDateUseCase,
    saveBookingDateUseCase: SaveBookingDateUseCase,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onDateSelected: () -> Unit,
    onDismiss: () -> Unit
) : DateViewModel(
    application,
    dateFormatter,
    timeFormatter,
    goToDatePicker,
    goToTimePicker,
    getBookingDateUseCase,
    getMaxBookingDateUseCase,
    saveBookingDateUseCase,
    onDateSelected,
    onDismiss
) {
    /**
     * The analytics use case is not forwarded to the base constructor, so it is kept here for
     * onRefresh.
     */
    private val analyticsUseCase = trackAnalyticsEventUseCase

    /**
     * The title is read from resources once, when the view model is built.
     */
    private val title = MutableLiveData<String>().apply { value = getString(R.string.schedule_delivery_bottom_sheet_title) }
    override fun getTitleText() = title

    override fun onRefresh() {
        trackEvent(analyticsUseCase, PrebookDatetimeDeliveryFormViewed)
    }
}
