package app.map.summary

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * Consumes marker clicks so the map's default marker click behaviour does not run.
 */
object ConsumingMarkerClickListener : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // The Maps SDK default would centre the camera on the marker and open its info window.
        return true
    }
}
