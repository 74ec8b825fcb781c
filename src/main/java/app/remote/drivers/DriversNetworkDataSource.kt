/*
 * Fetches nearby drivers through the wrapped network client and maps each returned driver state to
 * a DomainDriver with its id and position. The call runs inside safeExecute, and the NetworkResult
 * becomes a DataState. A success with a body is mapped, HTTP errors are read from the error body,
 * and anything else is a generic network error.
 */
package app.remote.drivers

import app.booking.core.model.DomainDriver
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.common.toAppError
import app.domain.mapper.CoordinateFactory
import app.domain.model.driver.DriverAvailability
import com.belronex.core.data.model.drivers.DriverStatusType
import com.belronex.core.domain.model.address.DomainAddress
import vehicleType.VehicleTypeDataSource

class DriversNetworkDataSource(
    private val api: NetworkClient<DriversApi>
) : VehicleTypeDataSource {

    override suspend fun fetchVehicleTypes(
        lat: Double,
        lon: Double,
        limit: Int?,//The maximum number of records to return.
        availability: DriverAvailability
    ): DataState<List<DomainDriver>> {
        val result = api.safeExecute {
            // The limit is sent as text, so 5 becomes "5". A null limit stays null, and Retrofit
            // then omits the parameter. Each DriverAvailability value maps to the matching
            // DriverStatusType.
            api.getApi().fetchDriverStates(lat, lon, limit?.toString(), availability?.let { driverAvailability ->
                when (driverAvailability) {
                    DriverAvailability.AVAILABLE -> DriverStatusType.available
                    DriverAvailability.BUSY -> DriverStatusType.busy
                }
            })
        }

        return when (result) {
            is NetworkResult.Success -> result.body?.map {
                // Coordinates are built from the driver location's latitude and longitude via
                // CoordinateFactory. A driver with no location is still kept in the list.
                DomainDriver(
                    id = it.driverId,
                    currentPosition = DomainAddress(coordinates = letIfBothNotNull(it.driverLocation?.latitude, it.driverLocation?.longitude, CoordinateFactory::invoke))
                )
            }?.let {
                DataState.Success(it)
            } ?: DataState.Error(AppError("Missing body"))

            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }

            else -> {
                DataState.Error(AppError("network error - unable to fetch drivers"))
            }
        }
    }
}
