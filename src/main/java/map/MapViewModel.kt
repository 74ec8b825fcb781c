package map

/**
 * Markers default to null and settings to an all-false MapSettingsViewModel.
 */
data class MapViewModel constructor(
    var mapSettings: MapSettingsViewModel = MapSettingsViewModel(),
    var pickupPin: MapMarkerViewModel? = null,
    var pickupMarker: MapMarkerViewModel? = null,
    var destinationMarker: MapMarkerViewModel? = null,
    var driverMarker: MapMarkerViewModel? = null
) {
    /**
     * The places of the markers on the map, for the camera to show them all.
     */
    fun getCoordinates() = listOfNotNull(pickupPin, pickupMarker, destinationMarker, driverMarker).mapNotNull { it.position }
}
