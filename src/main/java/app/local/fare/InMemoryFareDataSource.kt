/*
 * Single-slot in-memory store for a Fare, exposed as both a ride data source and the current-fare
 * repository. Every change returns ViewState.Loading.
 */
package app.local.fare

import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.Fare
import ride.RideDataSource

class InMemoryFareDataSource : RideDataSource, app.repository.currentfare.CurrentFareRepository {
    /**
     * Delegates to clearRide, so both interfaces reset the same field.
     */
    override suspend fun clear() = clearRide()

    var fare: Fare? = null

    override suspend fun saveRide(data: Fare): ViewState {
        fare = data
        return ViewState.Loading
    }

    override suspend fun clearRide(): ViewState {
        fare = null
        return ViewState.Loading
    }

    override suspend fun getRide(): DataState<Fare> = fare?.let { DataState.Success(it) }
        ?: DataState.Error(AppError("No in memory fare found"))
}
