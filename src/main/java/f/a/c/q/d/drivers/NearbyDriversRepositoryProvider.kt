/*
 * Provides nearby drivers by delegating to a vehicle-type data source, passing the coordinates,
 * the fixed value 7 and DriverAvailability.AVAILABLE, and returning its DataState unchanged.
 */
package f.a.c.q.d.drivers

import app.booking.core.model.DomainDriver
import app.domain.model.driver.DriverAvailability
import vehicleType.VehicleTypeDataSource
import app.common.result.DataState

class NearbyDriversRepositoryProvider(
  private val driversRepository: VehicleTypeDataSource
) : NearbyDriversProvider {

  override suspend fun fetchNearbyDrivers(
    latitude: Double,
    longitude: Double
  ): DataState<List<DomainDriver>> = driversRepository.fetchVehicleTypes(
    latitude, longitude, 7,
    DriverAvailability.AVAILABLE
  )
}
