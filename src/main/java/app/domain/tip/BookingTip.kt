package app.domain.tip

import app.domain.model.tip.DomainTip

/**
 * A tip to save on a placed booking.
 */
data class BookingTip(
    val bookingId: String,
    val tip: DomainTip
)
