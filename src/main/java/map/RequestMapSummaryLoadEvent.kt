package map

import app.domain.model.Coordinates2

/**
 * Both coordinates are nullable, so receivers must handle a missing pickup or destination.
 */
data class RequestMapSummaryLoadEvent(
    val pickupCoordinates: Coordinates2?,
    val destinationCoordinates: Coordinates2?
)
