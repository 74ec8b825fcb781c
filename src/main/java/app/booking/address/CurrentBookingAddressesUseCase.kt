/*
 * Contract for loading the current booking's pickup and destination addresses.
 */
package app.booking.address

import app.booking.core.model.DomainBookingAddresses
import app.common.result.DataState

interface CurrentBookingAddressesUseCase {

    suspend fun fetchAddresses(): DataState<DomainBookingAddresses>
}
