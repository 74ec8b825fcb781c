/*
 * Action attached to the booking-in-progress chip. It tracks a booking view event, then refreshes
 * the booking on the IO dispatcher.
 */
package app.booking.ui

import app.analytics.booking.BookingViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PrimaryActionCallback(val holder: BookingObserver) : () -> Unit {
    override fun invoke() {
        val viewModel = holder.activity.viewModel
        viewModel.trackEventAsync(viewModel.trackAnalyticsEventUseCase, BookingViewEvent)
        // If no booking is in progress, only the analytics event is sent.
        viewModel.bookingInProgress?.let {
            viewModel.viewModelScope.launch(Dispatchers.IO) { MarkerRefreshCoroutine(it, viewModel).run() }
        }
    }
}
