/*
 * Turns the current booking's destination address into a LocationResult2 by querying the addresses
 * use case, and passes a lookup error through unchanged as LocationResult2.Error.
 */
package app.booking.location

import app.booking.address.CurrentBookingAddressesUseCase
import app.common.result.DataState
import app.location.result.LocationResult2

class DeliveryLocationFetcher(
    private val fetchBookingAddressesUseCase: CurrentBookingAddressesUseCase,
) : LocationFetcher {

    override suspend fun fetchLocation(): LocationResult2 {
        return when (val result = fetchBookingAddressesUseCase.fetchAddresses()) {
            is DataState.Error -> LocationResult2.Error(result.error)
            is DataState.Success -> {
                // A null destination and a destination without coordinates both become null here,
                // so both cases give Empty.
                val coordinates = result.data.destination?.coordinates
                if (coordinates == null) {
                    LocationResult2.Empty
                } else {
                    LocationResult2.Location(coordinates)
                }
            }
        }
    }
}
