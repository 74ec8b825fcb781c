/*
 * When the Google map is ready, stores it on the activity, marks the view model as loaded and
 * triggers the first navigation.
 */
package app.booking.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.belronex.booking.presentation.BookingActivity

internal class MapReadyListener(private val activity: BookingActivity) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        activity.googleMap = googleMap
        val viewModel = activity.viewModel
        // The extra defaults to true, so when it is absent, notStartingAtRoot is false.
        val notStartingAtRoot = !activity.intent.getBooleanExtra("EXTRA_SHOULD_START_AT_ROOT", true)
        // loaded is set before onNavigate, so navigation already sees the map as ready.
        viewModel.loaded = true
        viewModel.onNavigate(notStartingAtRoot)
    }
}
