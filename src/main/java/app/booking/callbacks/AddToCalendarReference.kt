/*
 * Forwards a calendar event to the address form view's addToCalendar and returns its EmptyResult
 * unchanged.
 */
package app.booking.callbacks

import app.common.result.EmptyResult
import app.domain.model.calendar.CalendarEvent as DomainEvent
import app.navigation.AddressFormView

class AddToCalendarReference(private val view: AddressFormView) {
    operator fun invoke(p1: DomainEvent): EmptyResult = view.addToCalendar(p1)
}
