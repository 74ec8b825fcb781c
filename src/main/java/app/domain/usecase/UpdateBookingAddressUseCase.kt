package app.domain.usecase

import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.presentation.AddressFieldType
import userProfile.UserProfileDataSource

/**
 * Sets the pickup or the destination of the current booking (a new booking when there is none).
 */
class UpdateBookingAddressUseCase(private val currentBooking: UserProfileDataSource) {
    suspend operator fun invoke(field: AddressFieldType, address: DomainAddress?): ViewState {
        val booking = (currentBooking.getProfile() as? DataState.Success)?.data ?: DomainBooking()
        when (field) {
            AddressFieldType.PICKUP -> booking.pickup = address
            AddressFieldType.DESTINATION -> booking.destination = address
        }
        return currentBooking.saveProfile(booking)
    }
}
