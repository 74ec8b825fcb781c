package app.booking.domain.usecase.eta

import app.booking.network.eta.EtaDataSource
import app.common.result.DataState

/**
 * Minutes until a car can be at the pickup coordinates.
 */
class GetEtaUseCase(private val etaDataSource: EtaDataSource) {
    suspend fun execute(latitude: Double, longitude: Double): DataState<Int?> =
        when (val result = etaDataSource.getEta(latitude, longitude)) {
            is DataState.Success -> DataState.Success(result.data.duration?.let(::etaMinutes))
            is DataState.Error -> result
        }
}

/** The backend's ETA in seconds, in whole minutes rounded up: the unit the pin and the offer rows show. */
fun etaMinutes(seconds: Int) = (seconds + 59) / 60
