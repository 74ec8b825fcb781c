/*
 * Carries optional pickup and destination coordinates; either may be null.
 */
package map

import app.core.domain.model.geo.coordinates.Coordinates as Coordinates2

data class RequestMapSummaryLoadEvent(
    val pickupCoordinates: Coordinates2?,
    val destinationCoordinates: Coordinates2?
)
