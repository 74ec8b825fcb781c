package app.history.navigation

import app.booking.core.model.DomainBooking
import app.common.result.EmptyResult
import app.domain.model.Destination
import app.domain.model.calendar.CalendarEvent

/**
 * The history flow: the list with its three tabs, a past ride's receipt, an upcoming booking with
 * its cancellation reasons, and a ride in progress, which opens ride tracking.
 */
interface HistoryCoordinator {
    suspend fun handleAction(destination: Destination?)
    fun goToHistoryDetails(booking: DomainBooking)
    fun goToHistoryConfirmation(booking: DomainBooking)
    suspend fun goToHistoryConfirmationCancellationReasons()
    suspend fun onBackFromHistoryConfirmation()
    suspend fun goToElnoVia(booking: DomainBooking)
    fun addToCalendar(event: CalendarEvent): EmptyResult
    fun callSupport(): EmptyResult
}
