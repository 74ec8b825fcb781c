/*
 * Specialises the shared date and time picker view model for booking a trip in advance. Every
 * picker, booking-date use case and callback goes unchanged to DateViewModel, which does the
 * picking, limiting and saving. This subclass adds only a fixed screen title and an analytics
 * event. Only the analytics use case is kept as a property, because onRefresh needs it after
 * construction.
 */
package app.booking.datetime

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.booking.PrebookDatetimeBookingViewed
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
import org.threeten.bp.ZonedDateTime as q

class PreBookDateTimeViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    timeFormatter: DateFormatter,
    goToDatePicker: suspend (q, q) -> DataState<q>,
    goToTimePicker: suspend (q) -> DataState<q>,
    getBookingDateUseCase: BookingDateUseCase,
    getMaxBookingDateUseCase: GetMaxBookingDateUseCase,
    saveBookingDateUseCase: SaveBookingDateUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onDateSelected: () -> Unit,
    onDismiss: () -> Unit,
) : DateViewModel(
    application = application,
    dateFormatter = dateFormatter,
    timeFormatter = timeFormatter,
    goToDatePicker = goToDatePicker,
    goToTimePicker = goToTimePicker,
    getBookingDateUseCase = getBookingDateUseCase,
    getMaxBookingDateUseCase = getMaxBookingDateUseCase,
    saveBookingDateUseCase = saveBookingDateUseCase,
    onDateSelected = onDateSelected,
    onDismiss = onDismiss,
) {

    /**
     * Filled once from the string resource when the view model is built, and nothing in this class
     * changes it afterwards.
     */
    private val title = MutableLiveData<String>().apply {
        value = getString(R.string.preBookDateTimePicker_screen_title_preBookTrip)
    }

    override fun getTitleText(): MutableLiveData<String> = title

    /**
     * Records PrebookDatetimeBookingViewed on every call, so a repeated refresh records the event
     * again.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, PrebookDatetimeBookingViewed)
    }
}
