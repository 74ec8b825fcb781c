/*
 * Shows a pickup and a destination marker on an embedded map and fits the camera around them.
 * initMap waits for the map asynchronously, stores it, and posts a MapViewModel describing two
 * mini markers as an Event on the view model's events LiveData. The observer registered in
 * onCreateView handles each event once: it resets and styles the map, turns off click behaviour,
 * redraws each marker from an off-screen binding rendered to a bitmap, frames all coordinates, and
 * then posts a runnable that makes the map view visible. onCreateView must run before initMap,
 * because initMap reads the lateinit binding, and the lifecycle overrides forward each callback to
 * the map view.
 */
package app.map.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.R
import app.common.Event
import app.common.generateBitmap
import app.core.domain.model.geo.coordinates.Coordinates as Coordinates2
import map.MapMarkerViewModel
import map.MapSettingsViewModel
import map.MapViewModel
import map.MarkerType
import app.ui.binding.FragmentMapSummaryBinding
import app.ui.binding.ViewMapDisplayMarkerBinding
import app.util.BaseViewModelFragment
import app.util.getDrawable
import map.resetMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

abstract class MapSummaryFragment : BaseViewModelFragment<MapSummaryViewModel>(MapSummaryViewModel::class.java) {
    /**
     * Markers now drawn on the map, kept so the next event can remove them before adding
     * replacements; null when nothing is drawn.
     */
    var pickupMarker: Marker? = null
    var destinationMarker: Marker? = null

    lateinit var binding: FragmentMapSummaryBinding

    /**
     * These bindings are never attached to the view hierarchy; they only serve as templates
     * rendered into marker bitmaps, and the pickup one also supplies the top padding height.
     */
    lateinit var mapPickupMarkerBinding: ViewMapDisplayMarkerBinding
    lateinit var mapDestinationMarkerBinding: ViewMapDisplayMarkerBinding
    /**
     * Assigned only inside the getMapAsync callback, so it stays null until the map is ready, and
     * every use goes through a safe call.
     */
    var googleMap: GoogleMap? = null

    /**
     * Each call posts a fresh event, so calling it again redraws both markers at the new
     * positions.
     */
    fun initMap(pickupLatLng: Coordinates2, destinationLatLng: Coordinates2) {
        binding.fragmentMapSummaryMap.getMapAsync { gMap ->
            googleMap = gMap
            // The pickup marker takes its colour and tint from theme attributes, while the
            // destination marker uses fixed colour resources.
            val mapViewModel = MapViewModel(
                mapSettings = MapSettingsViewModel(),
                pickupMarker = MapMarkerViewModel(
                    position = pickupLatLng,
                    backgroundColorAttr = R.attr.colorPrimary,
                    icon = viewModel.getDrawable(R.drawable.ic_pickup),
                    tintAttr = R.attr.colorOnPrimary,
                    type = MarkerType.MINI
                ),
                destinationMarker = MapMarkerViewModel(
                    position = destinationLatLng,
                    backgroundColorResource = R.color.jet,
                    icon = viewModel.getDrawable(R.drawable.ic_destination),
                    tintResource = R.color.white,
                    type = MarkerType.MINI
                )
            )
            // The event is set only after googleMap is assigned, so the observer's calls reach the
            // map instead of being skipped by the null checks.
            viewModel.events.value = Event(mapViewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_map_summary,
            container,
            false
        )

        // A null parent with attachToParent false leaves the view detached, so it can be rendered
        // to a bitmap without being shown.
        mapPickupMarkerBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_map_display_marker,
            null,
            false
        )

        mapDestinationMarkerBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.view_map_display_marker,
            null,
            false
        )

        binding.apply {
            lifecycleOwner = viewLifecycleOwner

            // The map view needs onCreate with the saved state before any other lifecycle call is
            // forwarded to it.
            fragmentMapSummaryMap.onCreate(savedInstanceState)
        }

        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { mapViewModel ->
                googleMap?.resetMap(null, null)

                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        R.raw.maps_style
                    )
                )
                googleMap?.uiSettings?.setAllGesturesEnabled(mapViewModel.mapSettings.gestureEnabled)
                googleMap?.isIndoorEnabled = mapViewModel.mapSettings.isIndoorLevelPickerEnabled

                // Marker clicks are consumed because the listener returns true, so the map's
                // default marker click behaviour does not run.
                googleMap?.setOnMapClickListener(NoOpMapClickListener)
                googleMap?.setOnMarkerClickListener(ConsumingMarkerClickListener)

                // For each marker, a view model that has a position replaces the old marker, while
                // a null view model or a null position removes the old marker and clears the
                // field.
                mapViewModel.pickupMarker?.let { markerViewModel ->
                    markerViewModel.position?.let {
                        pickupMarker?.remove()
                        // executePendingBindings applies the new view model right away, so
                        // generateBitmap captures the updated view and not the previous marker's
                        // content.
                        mapPickupMarkerBinding.viewModel = markerViewModel
                        mapPickupMarkerBinding.executePendingBindings()

                        // addMarker is reached only through googleMap?, so if the map is null the
                        // field is left null.
                        pickupMarker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(it.latitude, it.longitude))
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        mapPickupMarkerBinding.viewMapDisplayMarkerContainer.generateBitmap()
                                    )
                                )
                        )
                    } ?: run {
                        pickupMarker?.remove()
                        pickupMarker = null
                    }
                } ?: run {
                    pickupMarker?.remove()
                    pickupMarker = null
                }

                mapViewModel.destinationMarker?.let { markerViewModel ->
                    markerViewModel.position?.let {
                        destinationMarker?.remove()
                        mapDestinationMarkerBinding.viewModel = markerViewModel
                        mapDestinationMarkerBinding.executePendingBindings()

                        destinationMarker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(it.latitude, it.longitude))
                                .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        mapDestinationMarkerBinding.viewMapDisplayMarkerContainer.generateBitmap()
                                    )
                                )
                        )
                    } ?: run {
                        destinationMarker?.remove()
                        destinationMarker = null
                    }
                } ?: run {
                    destinationMarker?.remove()
                    destinationMarker = null
                }

                // When there are no coordinates, the camera, padding and visibility are left as
                // they were.
                mapViewModel.getCoordinates().let {
                    if (it.isNotEmpty()) {
                        // Default marker icons extend upward from their position, so the top
                        // padding equals the measured height of the pickup icon to keep a marker
                        // at the top edge from being cut off.
                        val height = mapPickupMarkerBinding.viewMapDisplayMarkerContainer.measuredHeight

                        val builder = LatLngBounds.builder()
                        it.forEach { coordinates ->
                            builder.include(
                                LatLng(
                                    coordinates.latitude,
                                    coordinates.longitude
                                )
                            )
                        }
                        googleMap?.setPadding(0, height, 0, 0)
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0))

                        // Check if points are fully visible
                        var allPointsVisible = true
                        // A RuntimeException from the visibility check leaves the camera at the
                        // fitted bounds.
                        try {
                            // A point counts as hidden only when the visible bounds exist and do
                            // not contain it; a null projection gives null rather than false, so
                            // the point counts as visible.
                            it.forEach { coordinates ->
                                if (googleMap?.projection?.visibleRegion?.latLngBounds?.contains(LatLng(coordinates.latitude, coordinates.longitude)) == false) {
                                    allPointsVisible = false
                                }
                            }
                            if (!allPointsVisible) {
                                // The camera zooms out by a single level, and the points are not
                                // checked again afterwards.
                                googleMap?.moveCamera(CameraUpdateFactory.zoomOut())
                            }
                        } catch (e: RuntimeException) {
                            // Do not update the zoom
                        }

                        // Posting defers showing the map view to a later main-thread pass, after
                        // the camera moves above have been issued.
                        binding.fragmentMapSummaryMap.post(MapVisibilityRunnable(this))
                    }
                }
            }
        })

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The map view is started after the fragment, and pause, stop and destroy below are
        // forwarded before super, so the map view's lifecycle stays inside the fragment's.
        binding.fragmentMapSummaryMap.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentMapSummaryMap.onResume()
    }

    override fun onPause() {
        binding.fragmentMapSummaryMap.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.fragmentMapSummaryMap.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map view is destroyed together with the fragment's view, not in the fragment's
        // onDestroy.
        binding.fragmentMapSummaryMap.onDestroy()
        super.onDestroyView()
    }
}
