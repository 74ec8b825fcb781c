package map

import com.google.android.gms.maps.GoogleMap

class CameraMoveListener(
    val map: GoogleMap,
    val onIdleCallback: ((Double, Double) -> Unit)?,
    val onGestureStartedCallback: (() -> Unit)?
) : GoogleMap.OnCameraMoveStartedListener {
    // Only user gestures are reported; the idle listener removes itself after reporting the new target once.
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            onGestureStartedCallback?.invoke()
            // The idle listener is set only after a user gesture, so programmatic camera moves
            // never reach onIdleCallback.
            map.setOnCameraIdleListener {
                // Cleared before the callback runs, so each gesture reports one target even if the
                // callback moves the camera.
                map.setOnCameraIdleListener(null)
                onIdleCallback?.invoke(
                    map.cameraPosition.target.latitude,
                    map.cameraPosition.target.longitude
                )
            }
        }

    }
}
