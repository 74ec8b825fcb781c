package app.map.summary

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Ignores clicks on the map.
 */
object NoOpMapClickListener : GoogleMap.OnMapClickListener {
    /**
     * Stateless, so the single shared instance can serve any map.
     */
    override fun onMapClick(latLng: LatLng) {}
}
