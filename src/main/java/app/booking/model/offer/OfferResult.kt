package app.booking.model.offer

import app.booking.core.model.Offer2
import app.common.error.AppError

/**
 * The offer taken for the booking, or why there is none.
 */
sealed class OfferResult {
    data class Success(val offer: Offer2) : OfferResult()
    object FleetUnavailable : OfferResult()
    data class Error(val error: AppError) : OfferResult()
}
