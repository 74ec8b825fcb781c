/*
 * Gets the device's current coordinates. It checks the fine location permission and may request it
 * from the current activity, then checks the location settings and maps the location source's
 * answer to a location state.
 */
package app.domain.usecase.coordinates

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.error.AppError
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.location.LocationDataSource
import app.location.result.LocationResult2
import app.location.state.LocationResult2 as LocationResult

/**
 * The device's coordinates for the pickup. Idle when the location permission is missing (asked for
 * from the current activity when the caller checks permission), Loading when the location
 * settings are off, Error when no fix can be had.
 */
class FetchCurrentCoordinatesUseCase(
    private val contextProvider: ActivityContextProvider,
    private val locationDataSource: LocationDataSource
) {
    suspend operator fun invoke(requiresPermissionCheck: Boolean): LocationResult {
        val granted = ContextCompat.checkSelfPermission(
            contextProvider.application, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            val activity = contextProvider.activity
            // The permission is requested only when the caller asks for it and an activity is
            // present; fine and coarse location are asked for together.
            if (requiresPermissionCheck && activity != null) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_PERMISSION_REQUEST_CODE
                )
            }
            // Returns at once without waiting for the user's answer, which goes to the activity's
            // permission callback.
            return LocationResult.Idle
        }
        if (locationDataSource.checkLocationSettings() !is ViewState.Loading) return LocationResult.Loading
        // An empty result and an error without its own AppError both become Error with a fixed
        // message.
        return when (val result = locationDataSource.fetchCurrentLocation()) {
            is LocationResult2.Location -> LocationResult.Coordinates(result.coordinates)
            is LocationResult2.Error -> LocationResult.Error(result.error ?: AppError("location error"))
            LocationResult2.Empty -> LocationResult.Error(AppError("no location fix"))
        }
    }

    companion object {
        /**
         * The request code passed with the permission request, so the activity's result callback
         * can tell this request apart.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE = 888
    }
}
