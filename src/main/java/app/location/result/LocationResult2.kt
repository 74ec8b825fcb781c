/*
 * Outcome of a location lookup: aliased coordinates on success, an optional AppError on failure,
 * or nothing.
 */
package app.location.result

import app.common.error.AppError
import app.core.domain.model.geo.coordinates.Coordinates as Coordinates2

sealed class LocationResult2 {

    data class Error(val error: AppError? = null) : LocationResult2()

    data class Location(val coordinates: Coordinates2) : LocationResult2()

    object Empty : LocationResult2()
}
