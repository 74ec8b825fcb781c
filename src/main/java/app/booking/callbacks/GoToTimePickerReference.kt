/*
 * Suspends until the event form view's goToTimePicker, given one ZonedDateTime, returns a
 * DataState of ZonedDateTime.
 */
package app.booking.callbacks

import app.navigation.EventFormView
import app.common.result.DataState
import org.threeten.bp.ZonedDateTime

class GoToTimePickerReference(private val view: EventFormView) {
    suspend operator fun invoke(p1: ZonedDateTime): DataState<ZonedDateTime> = view.goToTimePicker(p1)
}
