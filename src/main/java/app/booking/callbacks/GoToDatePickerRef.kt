/*
 * Suspending two-argument function that hands start and end to the view's date picker and returns
 * its DataState result, whose type is declared as out ZonedDateTime.
 */
package app.booking.callbacks

import app.common.result.DataState
import app.navigation.AddressFormView
import org.threeten.bp.ZonedDateTime

/**
 * Reference for GoToDatePicker callback.
 */
internal class GoToDatePickerRef(
    internal val view: AddressFormView
) : suspend (ZonedDateTime, ZonedDateTime) -> DataState<out ZonedDateTime> {
    override suspend fun invoke(start: ZonedDateTime, end: ZonedDateTime): DataState<out ZonedDateTime> {
        return view.goToDatePicker(start, end)
    }
}
