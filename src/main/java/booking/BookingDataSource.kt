/*
 * Declares suspend operations to save, read back and clear a Fleets booking; reads return
 * DataState, writes ViewState.
 */
package booking

import app.booking.core.model.Fleets
import app.common.result.DataState
import app.common.result.ViewState

interface BookingDataSource {
    suspend fun clearBooking(): ViewState
    suspend fun getBooking(): DataState<Fleets>
    suspend fun saveBooking(bookFleets: Fleets): ViewState
}
