/*
 * Suspending contract for asking the user for a date or a time, each resolving to a DataState that
 * holds a ZonedDateTime.
 */
package app.navigation

import app.common.result.DataState
import org.threeten.bp.ZonedDateTime as q_2

interface DateTimePicker {

    suspend fun pickDateRange(
        currentDate: q_2?,
        maxDate: q_2?
    ): DataState<q_2>

    suspend fun pickTime(currentTime: q_2?): DataState<q_2>

}
