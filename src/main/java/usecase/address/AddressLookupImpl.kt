/*
 * Forwards address searches to the address repository, together with a language tag taken from the
 * default locale.
 */
package usecase.address

import app.common.getLanguageTag as getLanguageTagLowercase
import app.common.result.DataState
import app.repository.address.AddressRepository
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale

class AddressLookupImpl(
    private val addressRepository: AddressRepository
) : AddressLookup {
    override suspend fun lookupAddress(address: String): DataState<DomainAddress> {
        // The locale is read on each call, so a later change to the default locale applies to
        // later lookups.
        return addressRepository.searchAddress(
            address,
            Locale.getDefault().getLanguageTagLowercase()
        )
    }
}
