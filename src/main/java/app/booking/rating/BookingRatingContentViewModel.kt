package app.booking.rating

/**
 * Rating content
 * @property content label
 * @property isContentVisible content visibility
 */
data class BookingRatingContentViewModel(val content: String?, val isContentVisible: Boolean)
