package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult

class AddToCalendarAction(
    private val coordinator: HistoryCoordinator
) : (DomainEvent) -> EmptyResult {
    /**
     * Returns the coordinator's EmptyResult unchanged, so callers can check the outcome.
     */
    override fun invoke(event: DomainEvent) =
        coordinator.addToCalendar(event)
}
