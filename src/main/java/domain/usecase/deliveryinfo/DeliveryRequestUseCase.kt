/*
 * Reads the booking being prepared, sets its delivery info and saves it back, returning the save's
 * own view state.
 */
package domain.usecase.deliveryinfo

import app.booking.core.model.DomainDeliveryInfo
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import userProfile.UserProfileDataSource

/**
 * Keeps the delivery's customer and order on the delivery being prepared.
 */
class DeliveryRequestUseCase(private val currentBooking: UserProfileDataSource) {
    suspend fun execute(info: DomainDeliveryInfo?): ViewState {
        // A null info fails before the store is read, so nothing is saved.
        info ?: return ViewState.Error(AppError("No customer name for the delivery"))
        // A failed read returns its error, and the store is not written.
        return when (val result = currentBooking.getProfile()) {
            is DataState.Success -> currentBooking.saveProfile(result.data.apply { deliveryInfo = info })
            is DataState.Error -> ViewState.Error(result.error)
        }
    }
}
