/*
 * Common contract for suspending sources that each yield one LocationResult2.
 */
package app.booking.location

import app.location.result.LocationResult2

interface LocationFetcher {

    suspend fun fetchLocation(): LocationResult2
}
