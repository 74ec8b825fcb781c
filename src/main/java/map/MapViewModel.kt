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
)
