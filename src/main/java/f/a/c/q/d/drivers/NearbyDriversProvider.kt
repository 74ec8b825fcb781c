/*
 * Declares a lookup of drivers near a coordinate, wrapped in DataState.
 */
package f.a.c.q.d.drivers

import app.booking.core.model.DomainDriver
import app.common.result.DataState

interface NearbyDriversProvider {
  suspend fun fetchNearbyDrivers(
    latitude: Double,
    longitude: Double
  ): DataState<List<DomainDriver>>
}
