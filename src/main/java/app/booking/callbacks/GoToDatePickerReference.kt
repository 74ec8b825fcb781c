/*
 * Suspends until the event form view's goToDatePicker, given two ZonedDateTime values in order,
 * returns a DataState holding a ZonedDateTime.
 */
package app.booking.callbacks

import app.navigation.EventFormView
import app.common.result.DataState
import org.threeten.bp.ZonedDateTime

class GoToDatePickerReference(private val view: EventFormView) {
    suspend operator fun invoke(p1: ZonedDateTime, p2: ZonedDateTime): DataState<ZonedDateTime> = view.goToDatePicker(p1, p2)
}
