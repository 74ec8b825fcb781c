package map

import com.google.android.gms.maps.GoogleMap

/**
 * Follows the user's drags of the map: [onMoveStarted] when a drag starts, [onIdle] with the
 * camera's target once the map stops.
 */
fun GoogleMap.setOnCameraMoveListeners(onMoveStarted: () -> Unit, onIdle: (Double, Double) -> Unit) {
    setOnCameraMoveStartedListener(CameraMoveListener(this, onIdle, onMoveStarted))
}

/**
 * Takes the markers off the map and follows drags with the listeners given, or with none.
 */
fun GoogleMap.resetMap(onMoveStarted: (() -> Unit)?, onIdle: ((Double, Double) -> Unit)?) {
    clear()
    if (onMoveStarted != null && onIdle != null) {
        setOnCameraMoveListeners(onMoveStarted, onIdle)
    } else {
        setOnCameraMoveStartedListener(null)
        setOnCameraIdleListener(null)
    }
}
