/*
 * Attaches a booking-creation context to an event and then sends the event to the analytics
 * service. The fare price and type come from the ride source, and the payment type comes from the
 * user profile source. The two lookups are independent: a failed profile only leaves the payment
 * type out, while a failed ride lookup sets the context to null. That null replaces any context
 * the event already carried.
 */
package app.analytics.track

import app.analytics.AnalyticsService
import app.analytics.BookingCreationEvent
import app.analytics.TrackingEvent
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.common.toBookingPayment
import app.domain.model.DomainFareType
import com.belronex.core.data.model.fare.FareType
import ride.RideDataSource
import userProfile.UserProfileDataSource

@Suppress("UseDataClass")
class TrackBookingOfferAnalyticsEventUseCaseImpl(
    private val currentFareRepository: RideDataSource,
    private val currentBookingRepository: UserProfileDataSource,
    private val analyticsDataSource: AnalyticsService
) : TrackAnalyticsEventUseCase {

    override suspend fun invoke(event: TrackingEvent) {
        // A failed profile lookup is not fatal; booking stays null and only the payment type is
        // lost.
        val booking = when (val bookingState = currentBookingRepository.getProfile()) {
            is DataState.Error -> null
            is DataState.Success -> bookingState.data
        }
        // The assignment always runs, so a failed ride lookup clears any earlier context. Example:
        // a price of 12.5 moves to 1250, and toInt drops any leftover fraction, so 12.345 gives
        // 1234.
        event.customContext = when (val state = currentFareRepository.getRide()) {
            is DataState.Error -> null
            is DataState.Success -> state.data.run {
                // price is converted to cents
                val totalFare = price?.toBigDecimal()?.movePointRight(2)?.toInt()
                val fareType = when (type) {
                    DomainFareType.FIXED -> FareType.FIXED_FARE
                    DomainFareType.ESTIMATE -> FareType.ESTIMATE
                    null -> null
                }?.toString()
                // toBookingPayment is called on a possibly null payment method, and a null result
                // leaves paymentType null.
                val paymentMethod = booking?.paymentMethod.toBookingPayment()?.type?.name

                // Only totalFare and fareType go through letIfBothNotNull; paymentMethod is passed
                // as is and may be null.
                letIfBothNotNull(totalFare, fareType) { fare, fareTyped ->
                    BookingCreationEvent(
                        fareAmount = fare,
                        fareType = fareTyped,
                        paymentType = paymentMethod
                    )
                }
            }
        }
        // Tracking happens whatever the lookups returned.
        analyticsDataSource.trackEvent(event)
    }
}
