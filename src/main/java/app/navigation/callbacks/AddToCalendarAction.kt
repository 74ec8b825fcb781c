/*
 * Wraps HistoryCoordinator.addToCalendar as a function object that takes a calendar event and
 * returns the coordinator's EmptyResult unchanged to the caller.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.domain.model.calendar.CalendarEvent as DomainEvent
import app.common.result.EmptyResult

class AddToCalendarAction(
    private val coordinator: HistoryCoordinator
) : (DomainEvent) -> EmptyResult {
    override fun invoke(event: DomainEvent) =
        coordinator.addToCalendar(event)
}
