/*
 * Builds a fare request from an offer's id and the booking's pickup, destination and pickup date,
 * then asks the fare source for it; getFare runs the same request for the offer the booking
 * already holds.
 */
package domain.usecase.fare

import app.booking.core.model.Offer2
import app.common.error.AppError
import app.common.result.DataState
import app.common.toBookingLocation
import app.common.toDate
import app.domain.model.Fare
import com.belronex.core.data.model.fare.FetchFareRequestBody
import fare.FareDataSource
import userProfile.UserProfileDataSource

/**
 * The fare of an offer for the current booking's route and pickup time.
 */
class FetchOfferFareUseCase(
    private val currentBooking: UserProfileDataSource,
    private val fareDataSource: FareDataSource
) {
    suspend fun execute(offer: Offer2): DataState<Fare> {
        // A failed profile read is not reported as such here; booking is just null.
        val booking = (currentBooking.getProfile() as? DataState.Success)?.data
        val origin = booking?.pickup.toBookingLocation()
        val destination = booking?.destination.toBookingLocation()
        // Either end missing returns this error without calling the fare source.
        if (origin == null || destination == null) return DataState.Error(AppError("Pickup and Destination must both be set"))
        // The pickup date stays null when the booking has none.
        return fareDataSource.fetchFare(FetchFareRequestBody(offer.id, origin, destination, booking?.pickupDate?.toDate()))
    }

    /** The fare of the offer the current booking holds. */
    suspend fun getFare(): DataState<Fare> =
        (currentBooking.getProfile() as? DataState.Success)?.data?.offer?.let { execute(it) }
            ?: DataState.Error(AppError("No offer chosen"))
}
