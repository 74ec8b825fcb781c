/*
 * Location outcomes: coordinates, an error, or loading and idle states.
 */
package app.location.state

import app.common.error.AppError

sealed class LocationResult2 {
    /**
     * Fully qualified because this nested Coordinates case shadows that name.
     */
    data class Coordinates(val coordinates: app.core.domain.model.geo.coordinates.Coordinates) : LocationResult2()
    data class Error(val error: AppError) : LocationResult2()
    object Loading : LocationResult2()
    object Idle : LocationResult2()
}
