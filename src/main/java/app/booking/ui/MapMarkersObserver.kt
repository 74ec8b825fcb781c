/*
 * Keeps the map's car markers in step with each unhandled marker-state event. Markers whose tag is
 * absent from the state are removed, ones already present slide to their new position, and new
 * ones fade in. The activity's markers list links map markers to state ids through their tag, so
 * every add or remove updates both.
 */
package app.booking.ui

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import app.booking.ui.pickup.PickupMapState
import app.common.Event
import com.google.android.gms.maps.model.LatLng
import com.belronex.booking.presentation.BookingActivity

class MapMarkersObserver<T>(
    private val activity: BookingActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Event<PickupMapState>).getContentIfNotHandled()?.let { state ->

            val addedIds = state.markers.map { it.id }
            // filterNot builds a new list first, so removing entries from activity.markers inside
            // forEach does not change the list being iterated.
            activity.markers
                .filterNot { it.tag in addedIds }
                .forEach {
                    it.remove()
                    activity.markers.remove(it)
                }

            // State entries with a null position are skipped entirely.
            state.markers.forEach { marker ->
                marker.position?.let { position ->
                    activity.markers.find { it.tag == marker.id }?.let {
                        // Move the existing marker from where it is now to the new position
                        val destination = LatLng(position.latitude, position.longitude)
                        val bearing = marker.bearing
                        val startPosition = it.position
                        val startRotation = it.rotation
                        val interpolator = MarkerAnimationState()
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        // The slide lasts ten seconds and starts from the marker's current
                        // position and rotation, which may be mid-animation.
                        animator.duration = 10000L
                        animator.addUpdateListener(
                            MarkerSlideAnimationListener(it, interpolator, startPosition, destination, bearing, startRotation)
                        )
                        animator.start()
                    } ?: run {
                        // New markers start fully transparent and fade in over one second. If the
                        // options or the map are null, no marker is created or tracked.
                        activity.createCarMarkerOptions(position, marker.bearing)
                            ?.also { it.alpha(0f) }
                            ?.let { options ->
                                activity.googleMap?.addMarker(options)?.let {
                                    it.tag = marker.id
                                    activity.markers.add(it)
                                    val animator = ValueAnimator.ofFloat(0f, 1f)
                                    animator.duration = 1000L
                                    animator.addUpdateListener(MarkerFadeListener(it))
                                    animator.start()
                                }
                            }
                    }
                }
            }
        }
    }
}
