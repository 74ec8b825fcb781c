/*
 * Wraps Google Play services location APIs in suspend functions, turning each callback-based Task
 * or LocationCallback into one resumed coroutine. fetchCurrentLocation first asks whether a
 * location is available. If one is, it reads the last known location; otherwise it starts
 * high-accuracy updates on a dedicated HandlerThread and stops them at the first conclusive
 * callback. Both paths pass the platform Location through mapLocation, which yields coordinates or
 * Empty. checkLocationSettings and requestLocationSettings share checkSettingsWithPrompt and
 * differ only in whether a resolvable failure opens the settings resolution flow from the current
 * activity.
 */
package app.location.android

import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.HandlerThread
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.common.error.AppError
import app.common.getClassSimpleName
import app.common.result.ViewState
import app.core.lifecycle.ActivityContextProvider
import app.core.domain.model.geo.coordinates.Coordinates as Coordinates2
import app.location.LocationDataSource
import app.location.result.LocationResult2
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AndroidLocationDataSource(
    private val contextProvider: ActivityContextProvider,
    private val logger: Logger
) : LocationDataSource {

    /**
     * Both clients are built once from the application context, so they do not depend on
     * contextProvider.activity, which may be null.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(contextProvider.application)
    private val settingsClient = LocationServices.getSettingsClient(contextProvider.application)

    override suspend fun checkLocationSettings(): ViewState {
        return checkSettingsWithPrompt(false)
    }

    /**
     * Runs the same check as checkLocationSettings, but on a resolvable failure it also starts the
     * resolution flow before returning the error.
     */
    override suspend fun requestLocationSettings(): ViewState {
        return checkSettingsWithPrompt(true)
    }

    @SuppressLint("MissingPermission")
    override suspend fun fetchCurrentLocation(): LocationResult2 {
        // A failed availability task or a null result counts as unavailable, so such errors fall
        // through to the fresh-request branch.
        val isLocationAvailable = suspendCoroutine<Boolean> { continuation ->
            fusedLocationClient.locationAvailability.addOnCompleteListener { task ->
                val locationAvailability = if (task.isSuccessful) task.result else null
                continuation.resume(
                    locationAvailability != null && locationAvailability.isLocationAvailable
                )
            }
        }
        logger.debug(this.getClassSimpleName(), "isLocationAvailable=$isLocationAvailable")
        return when {
            isLocationAvailable -> {
                logger.debug(this.getClassSimpleName(), "Fetching last location")
                // A successful task may still hold a null last location, which mapLocation turns
                // into Empty; a failed task becomes an Error with the exception message.
                suspendCoroutine<LocationResult2> { continuation ->
                    fusedLocationClient.lastLocation.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val location = mapLocation(task.result)
                            continuation.resume(location)
                        } else {
                            continuation.resume(LocationResult2.Error(AppError(task.exception?.message)))
                        }
                    }
                }
            }
            else -> {
                logger.debug(this.getClassSimpleName(), "Requesting location")
                // No known location: request a fresh one, delivered on a dedicated thread.
                suspendCoroutine<LocationResult2> { continuation ->
                    val locationRequest = LocationRequest.create()
                    // A 250 ms interval and max wait ask for a quick first fix; only one result is
                    // used, because updates are removed on the first conclusive callback.
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    locationRequest.interval = LOCATION_POLL_INTERVALS_IN_MILLISECONDS
                    locationRequest.maxWaitTime = LOCATION_POLL_INTERVALS_IN_MILLISECONDS
                    // The callbacks run on this thread's looper, so it is started before its
                    // looper is passed to requestLocationUpdates, and each terminal callback quits
                    // it.
                    val handlerThread = HandlerThread(AndroidLocationDataSource::class.java.simpleName)
                    val locationCallback = object : LocationCallback() {
                        override fun onLocationAvailability(availability: LocationAvailability?) {
                            availability?.let {
                                // Only an unavailable report ends the request, resuming with
                                // Empty; an available report is ignored while waiting for
                                // onLocationResult.
                                if (!it.isLocationAvailable) {
                                    fusedLocationClient.removeLocationUpdates(this)
                                    handlerThread.quit()
                                    continuation.resume(mapLocation(null))
                                }
                            }
                        }

                        // Updates are removed and the thread quit before resuming; a null result
                        // or null lastLocation maps to Empty.
                        override fun onLocationResult(result: LocationResult?) {
                            fusedLocationClient.removeLocationUpdates(this)
                            handlerThread.quit()
                            continuation.resume(mapLocation(result?.lastLocation))
                        }
                    }
                    handlerThread.start()
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        handlerThread.looper
                    )
                }
            }
        }
    }

    /**
     * Success resumes with ViewState.Loading; any failure resumes with ViewState.Error carrying
     * the task exception message.
     */
    suspend fun checkSettingsWithPrompt(isPrompt: Boolean): ViewState {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        locationRequest.interval = LOCATION_POLL_INTERVALS_IN_MILLISECONDS
        locationRequest.maxWaitTime = LOCATION_POLL_INTERVALS_IN_MILLISECONDS
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()
        return suspendCoroutine { continuation ->
            settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnCompleteListener { task ->
                    when {
                        task.isSuccessful -> continuation.resume(ViewState.Loading)
                        else -> {
                            // The resolution starts only when prompting and the exception is a
                            // ResolvableApiException; either way the error is returned at once,
                            // without waiting for the user's choice.
                            if (isPrompt) {
                                // Ask the user to change the location settings (request code 777).
                                (task.exception as? ResolvableApiException)?.run {
                                    try {
                                        startResolutionForResult(contextProvider.activity, 777)
                                    } catch (e: IntentSender.SendIntentException) {
                                        // Ignore the error.
                                    }
                                }
                            }
                            continuation.resume(ViewState.Error(AppError(task.exception?.message)))
                        }
                    }
                }
        }
    }

    /**
     * Keeps only latitude and longitude, logging the raw Location; a null location is logged and
     * returned as LocationResult2.Empty.
     */
    private fun mapLocation(location: Location?): LocationResult2 {
        return location
            ?.let { Coordinates2(it.latitude, it.longitude) }
            ?.also {
                logger.info(this.getClassSimpleName(), "Location=$location")
            }
            ?.run(LocationResult2::Location)
            ?: LocationResult2.Empty.also {
                logger.info(this.getClassSimpleName(), "Location unavailable")
            }
    }

    companion object {
        /**
         * Shared by the settings check and the fresh-location request.
         */
        private const val LOCATION_POLL_INTERVALS_IN_MILLISECONDS = 250L
    }

}
