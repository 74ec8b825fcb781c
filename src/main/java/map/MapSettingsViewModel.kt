/*
 * Holds mutable map display and interaction flags, each off by default.
 */
package map

data class MapSettingsViewModel(
    var currentLocationEnabled: Boolean = false,
    var shouldSetDefaultZoom: Boolean = false,
    var gestureEnabled: Boolean = false,
    var mapMarkersClickable: Boolean = false,
    var isIndoorLevelPickerEnabled: Boolean = false,
    var shouldShowCurrentLocationButton: Boolean = false
)
