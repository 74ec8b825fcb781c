/*
 * Suspending lookup of an address string, returning a DataState-wrapped DomainAddress.
 */
package usecase.address

import app.common.result.DataState
import com.belronex.core.domain.model.address.DomainAddress

interface AddressLookup {
    suspend fun lookupAddress(address: String): DataState<DomainAddress>
}
