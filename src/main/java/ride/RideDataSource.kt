/*
 * Declares suspend save, clear and read of one Fare as the current ride.
 */
package ride

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.Fare

interface RideDataSource {
    suspend fun saveRide(ride: Fare): ViewState
    suspend fun clearRide(): ViewState
    suspend fun getRide(): DataState<Fare>
}
