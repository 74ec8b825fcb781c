/*
 * Contract for reading the current booking's date, wrapped in DataState.
 */
package f.a.c.q.d.bookingdate

import app.common.result.DataState
import org.threeten.bp.ZonedDateTime as q_2

interface BookingDateUseCase {

    suspend fun getDate(): DataState<q_2>
}
