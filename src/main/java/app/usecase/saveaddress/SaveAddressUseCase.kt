package app.usecase.saveaddress

import app.common.result.ViewState
import app.domain.usecase.UpdateBookingAddressUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType

/**
 * Keeps an address chosen in a search as the given field (pickup or destination) of the current
 * booking.
 */
class SaveAddressUseCase(
    private val field: AddressFieldType,
    private val updateBookingAddressUseCase: UpdateBookingAddressUseCase,
) {
    suspend operator fun invoke(address: DomainAddress?): ViewState = updateBookingAddressUseCase(field, address)
}
