package booking.invert

import app.common.result.ViewState

/**
 * Invert current booking so that destination becomes pickup and vice versa.
 * Returns an error when the current booking can't be fetched.
 */
interface InvertBookingAddressesUseCase {

    /**
     * Gives ViewState.Error for any result other than a booking not yet placed.
     */
    suspend fun invert(): ViewState

}
