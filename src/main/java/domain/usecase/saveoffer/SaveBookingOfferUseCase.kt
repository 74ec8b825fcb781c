/*
 * Reads the booking being prepared, replaces its offer (null clears it) and saves it, returning
 * the save's view state or the read's error.
 */
package domain.usecase.saveoffer

import app.booking.core.model.Offer2
import app.common.result.DataState
import app.common.result.ViewState
import userProfile.UserProfileDataSource

/**
 * Puts the chosen offer on the booking being prepared.
 */
class SaveBookingOfferUseCase(private val currentBooking: UserProfileDataSource) {
    suspend fun saveOffer(offer: Offer2?): ViewState =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success -> currentBooking.saveProfile(result.data.apply { this.offer = offer })
            is DataState.Error -> ViewState.Error(result.error)
        }

    /**
     * Does the same as saveOffer, under a second name.
     */
    suspend fun save(offer: Offer2?): ViewState = saveOffer(offer)
}
