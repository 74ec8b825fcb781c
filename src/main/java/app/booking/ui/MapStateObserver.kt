/*
 * Applies a MapViewModel taken from an event to the activity's Google map, and does nothing when
 * the event yields no content. It first installs camera-move listeners, style, gestures,
 * marker-click handling, my-location and indoor settings. It then rebuilds or removes the pickup,
 * destination and driver markers, shows or hides the pin container, and moves the camera to fit
 * the view model's coordinates. Markers are kept in activity fields so each update can remove the
 * previous one. The pickup marker is replaced on every update, the destination marker only when
 * its coordinates change, and the driver marker slides from its old place.
 */
package app.booking.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Observer
import app.common.Event
import app.common.generateBitmap
import com.crossstreetcars.passengerapp.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.belronex.booking.presentation.BookingActivity
import map.MapViewModel
import map.setOnCameraMoveListeners

class MapStateObserver(private val activity: BookingActivity) : Observer<Event<*>> {
    override fun onChanged(event: Event<*>) {
        (event.getContentIfNotHandled() as MapViewModel?)?.let { mapViewModel ->

            val mapSettings = mapViewModel.mapSettings

            // googleMap is nullable and every map call uses a safe call, so before the map exists
            // these steps are skipped while views and marker fields are still updated.
            activity.googleMap?.apply {
                setOnCameraMoveListeners(
                    NotifyMapMoveStartedFunction(activity.viewModel),
                    MapCameraMoveHandler(activity)
                )
            }

            activity.googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.maps_style))
            activity.googleMap?.uiSettings?.isAllGesturesEnabled = mapSettings.gestureEnabled
            // A listener is set on both branches, so the one from an earlier update never stays in
            // place after the clickable flag changes.
            if (mapSettings.mapMarkersClickable) {
                activity.googleMap?.setOnMarkerClickListener(activity.markerClickListener)
            } else {
                activity.googleMap?.setOnMarkerClickListener(activity.consumingMarkerClickListener)
            }
            // The Maps SDK throws a SecurityException when my-location is enabled without location
            // permission, so the permission must already be granted when this flag is true.
            activity.googleMap?.isMyLocationEnabled = mapSettings.currentLocationEnabled
            activity.googleMap?.isIndoorEnabled = mapSettings.isIndoorLevelPickerEnabled

            // A view model with a position replaces the pickup marker; a missing view model or a
            // missing position removes the old marker and clears the field.
            mapViewModel.pickupMarker?.apply {
                this.position?.let { markerCoordinates ->
                    activity.pickupMarker?.remove()
                    // The binding must get this view model and execute its pending bindings before
                    // generateBitmap, or the icon would be drawn from stale view content.
                    activity.markerBinding.viewModel = this
                    activity.markerBinding.executePendingBindings()
                    val markerOptions = MarkerOptions().position(
                        LatLng(
                            markerCoordinates.latitude,
                            markerCoordinates.longitude
                        )
                    ).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            activity.markerBinding.viewMapDisplayMarkerContainer.generateBitmap()
                        )
                    )
                    activity.pickupMarker = activity.googleMap?.addMarker(markerOptions)
                    // The title comes from the marker view model's text, and the tag string
                    // separates pickup from the destination and driver tags set below.
                    activity.pickupMarker?.title = text
                    activity.pickupMarker?.tag = "PICKUP_MARKER_TAG"
                } ?: run {
                    activity.pickupMarker?.remove()
                    activity.pickupMarker = null
                }
            } ?: run {
                activity.pickupMarker?.remove()
                activity.pickupMarker = null
            }

            mapViewModel.destinationMarker?.apply {
                this.position?.let { markerCoordinates ->
                    // The destination marker is only recreated when its position changed
                    if (activity.destinationMarker?.position?.latitude != markerCoordinates.latitude ||
                        activity.destinationMarker?.position?.longitude != markerCoordinates.longitude) {
                        // With no destination marker yet, the safe call yields null, which differs
                        // from any latitude, so the first update always creates it; an unchanged
                        // position keeps the old marker, title and icon even if the text changed.
                        activity.destinationMarker?.remove()
                        activity.secondMarkerBinding.viewModel = this
                        activity.secondMarkerBinding.executePendingBindings()
                        val markerOptions = MarkerOptions().position(
                            LatLng(
                                markerCoordinates.latitude,
                                markerCoordinates.longitude
                            )
                        ).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                activity.secondMarkerBinding.viewMapDisplayMarkerContainer.generateBitmap()
                            )
                        )
                        activity.destinationMarker = activity.googleMap?.addMarker(markerOptions)
                        activity.destinationMarker?.title = text
                        activity.destinationMarker?.tag = "DESTINATION_MARKER_TAG"
                    }
                } ?: run {
                    activity.destinationMarker?.remove()
                    activity.destinationMarker = null
                }
            } ?: run {
                activity.destinationMarker?.remove()
                activity.destinationMarker = null
            }

            // The bearing is copied into a local before the position scope, and it may stay null
            // when the driver view model has no bearing.
            var rotation: Float? = null
            mapViewModel.driverMarker?.apply {
                rotation = bearing
                this.position?.apply {
                    val newMarkerLatLng = LatLng(latitude, longitude)
                    // An existing car marker is not recreated: it is animated from its current
                    // position and rotation to the new position and bearing, and each update
                    // starts a fresh animator with its own MarkerAnimationState.
                    if (activity.carMarker != null) {
                        val startPosition = activity.carMarker!!.position
                        val startRotation = activity.carMarker!!.rotation
                        val markerAnimation = MarkerAnimationState()

                        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)

                        // The animator runs the fraction from 0 to 1 over 5000 ms, and the
                        // listener maps each fraction onto the slide between the start and end
                        // values.
                        valueAnimator.duration = 5000L
                        valueAnimator.addUpdateListener(
                            MarkerSlideAnimationListener(
                                activity.carMarker!!,
                                markerAnimation,
                                startPosition,
                                newMarkerLatLng,
                                rotation,
                                startRotation
                            )
                        )

                        valueAnimator.start()
                    } else {
                        // createCarMarkerOptions may return null; then no marker is added,
                        // carMarker stays null and the next update tries again.
                        activity.createCarMarkerOptions(this, rotation)?.let { markerOptions ->
                            activity.carMarker = activity.googleMap?.addMarker(markerOptions)
                            activity.carMarker?.tag = "DRIVER_MARKER_TAG"
                        }
                    }
                } ?: run {
                    activity.carMarker?.remove()
                    activity.carMarker = null
                }

            } ?: run {
                activity.carMarker?.remove()
                activity.carMarker = null
            }

            // The margin is updated before the container becomes visible, so the pin is already in
            // place when it appears.
            if (mapViewModel.pickupPin != null) {
                activity.updateMarkerContainerMargin()
                activity.binding.markerContainer.visibility = View.VISIBLE
            } else {
                activity.binding.markerContainer.visibility = View.GONE
            }

            // Padding is half the pickup container's measured width plus 25 px, so a 100 px
            // container gives 75; an unmeasured container gives 25.
            val padding = activity.markerBinding.viewMapDisplayMarkerContainer.measuredWidth / 2 + 25

            val coordinates = mapViewModel.getCoordinates()
            val boundsBuilder = LatLngBounds.Builder()
            // map is used only for its side effect, adding each coordinate to the bounds.
            coordinates.map {
                boundsBuilder.include(LatLng(it.latitude, it.longitude))
            }

            // With no coordinates, the padding and camera are left unchanged, and
            // LatLngBounds.Builder.build, which throws on an empty builder, is only reached with
            // two or more points.
            if (coordinates.isNotEmpty()) {

                // The top padding equals the height of the top elements and the bottom padding
                // equals the sheet's peek height, so the camera targets the uncovered band of the
                // map.
                activity.googleMap?.setPadding(0, activity.binding.topElements.measuredHeight, 0, activity.getBottomSheetPeekHeight())

                // Two or more points are fitted into bounds with the padding above; a single point
                // is centred instead, because bounds around one point give no useful zoom.
                if (coordinates.size > 1) {
                    activity.googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            boundsBuilder.build(),
                            padding
                        ),
                        activity.cameraCallback
                    )
                } else {
                    val builder = CameraPosition.Builder().target(
                        LatLng(
                            coordinates[0].latitude,
                            coordinates[0].longitude
                        )
                    )

                    // Either the resource default zoom is used or the current zoom is kept; with
                    // no camera position yet, no zoom is set on the builder.
                    if (mapSettings.shouldSetDefaultZoom) {
                        builder.zoom(activity.resources.getInteger(com.crossstreetcars.passengerapp.booking.R.integer.default_map_zoom).toFloat())
                    } else {
                        val zoom = activity.googleMap?.cameraPosition?.zoom
                        zoom?.let {
                            builder.zoom(zoom)
                        }
                    }

                    val position = builder.build()
                    // The single-point move animates over 500 ms and reports to the same
                    // cameraCallback as the bounds move.
                    activity.googleMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            position
                        ),
                        500,
                        activity.cameraCallback
                    )
                }
            }

            // The button shows only when both current location and its button flag are enabled.
            activity.binding.locationButton.visibility = if (!mapSettings.currentLocationEnabled || !mapSettings.shouldShowCurrentLocationButton) View.GONE else View.VISIBLE
        }
    }
}
