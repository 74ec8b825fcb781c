/*
 * Reads the profile from the injected UserProfileDataSource, sets its deliveryType to the chosen
 * type and saves it back.
 */
package app.booking.savedeliverytype

import app.booking.core.model.DeliveryType
import app.common.result.DataState
import app.common.result.ViewState
import userProfile.UserProfileDataSource

/**
 * Keeps the chosen kind of delivery on the delivery being prepared.
 */
class SaveDeliveryTypeUseCase(private val currentBooking: UserProfileDataSource) {
    /**
     * A failed read returns its error as ViewState.Error and saves nothing; on success the result
     * is whatever saveProfile returns.
     */
    suspend fun execute(type: DeliveryType): ViewState =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success -> currentBooking.saveProfile(result.data.apply { deliveryType = type })
            is DataState.Error -> ViewState.Error(result.error)
        }
}
