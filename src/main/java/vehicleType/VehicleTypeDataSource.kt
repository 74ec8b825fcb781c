/*
 * Declares a suspend fetch of DomainDriver entries for a starting latitude and longitude, an
 * optional counter and a DriverAvailability value.
 */
package vehicleType

import app.booking.core.model.DomainDriver
import app.common.result.DataState
import app.domain.model.driver.DriverAvailability

interface VehicleTypeDataSource {
    suspend fun fetchVehicleTypes(
        fromLatitude: Double,
        fromLongitude: Double,
        counter: Int?,
        driverAvailability: DriverAvailability
    ): DataState<List<DomainDriver>>
}
