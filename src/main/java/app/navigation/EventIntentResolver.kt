/*
 * Contract for opening a calendar screen for a CalendarEvent, reporting the outcome as a
 * ViewState.
 */
package app.navigation

import app.common.result.ViewState
import app.domain.model.calendar.CalendarEvent

interface EventIntentResolver {
    fun handle(event: CalendarEvent): ViewState
}
