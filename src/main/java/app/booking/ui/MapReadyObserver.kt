/*
 * When an event yields a non-null MapDefaults, asks the activity's map view for its map
 * asynchronously, handing the ready map to a MapReadyListener.
 */
package app.booking.ui

import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.BookingActivity
import map.MapDefaults

class MapReadyObserver(private val activity: BookingActivity) : Observer<Event<*>> {
    override fun onChanged(event: Event<*>) {
        if ((event.getContentIfNotHandled() as MapDefaults?) != null) {
            activity.binding.mapView.getMapAsync(MapReadyListener(activity))
        }
    }
}
