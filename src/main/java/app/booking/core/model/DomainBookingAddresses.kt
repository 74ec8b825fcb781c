/*
 * Pairs a booking's pickup and destination addresses; either one may be null.
 */
package app.booking.core.model

import com.belronex.core.domain.model.address.DomainAddress

data class DomainBookingAddresses(
    val pickup: DomainAddress?,
    val destination: DomainAddress?
)
