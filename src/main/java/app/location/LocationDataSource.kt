package app.location

import app.common.result.ViewState
import app.location.result.LocationResult2

/**
 * The device's location: its settings and one current fix.
 */
interface LocationDataSource {
    suspend fun checkLocationSettings(): ViewState
    suspend fun requestLocationSettings(): ViewState
    suspend fun fetchCurrentLocation(): LocationResult2
}
