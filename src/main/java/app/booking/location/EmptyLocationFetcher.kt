/*
 * A LocationFetcher that returns LocationResult2.Empty on every call without doing any lookup.
 */
package app.booking.location

import app.location.result.LocationResult2

class EmptyLocationFetcher : LocationFetcher {

    override suspend fun fetchLocation(): LocationResult2 = LocationResult2.Empty
}
