package map

import com.google.android.gms.maps.GoogleMap

/**
 * Follows the user's drags of the map: [onMoveStarted] when a drag starts, [onIdle] with the
 * camera's target once the map stops.
 */
fun GoogleMap.setOnCameraMoveListeners(onMoveStarted: () -> Unit, onIdle: (Double, Double) -> Unit) {
    setOnCameraMoveStartedListener(CameraMoveListener(this, onIdle, onMoveStarted))
}
