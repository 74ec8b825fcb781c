/*
 * Stores the last saved Fleets value in memory behind both a booking data source and the
 * current-fleets repository. A later save replaces an earlier one, and clearing empties the slot.
 */
package app.local.fleet

import app.booking.core.model.Fleets
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import booking.BookingDataSource

class InMemoryFleetDataSource : BookingDataSource, app.repository.currentfleets.CurrentFleetsRepository {
    override suspend fun clear() = clearBooking()

    var fleets: Fleets? = null

    override suspend fun clearBooking(): ViewState {
        fleets = null
        return ViewState.Loading
    }

    /**
     * Missing fleets come back as DataState.Error.
     */
    override suspend fun getBooking(): DataState<Fleets> = fleets?.let { DataState.Success(it) }
        ?: DataState.Error(AppError("No in memory fleets found"))

    override suspend fun saveBooking(data: Fleets): ViewState {
        fleets = data
        return ViewState.Loading
    }
}
