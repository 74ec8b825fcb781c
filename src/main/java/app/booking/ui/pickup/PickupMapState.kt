package app.booking.ui.pickup

import app.core.domain.model.geo.coordinates.Coordinates

/**
 * The cars shown around the pickup, each with its id (the marker's tag), place and heading.
 */
data class PickupMapState(val markers: List<DriverMarker>) {
    data class DriverMarker(val id: String, val position: Coordinates?, val bearing: Float?)
}
