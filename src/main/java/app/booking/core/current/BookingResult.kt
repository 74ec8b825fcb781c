/*
 * Outcome for the current booking: none, or a DomainBooking marked as not yet placed or as placed.
 */
package app.booking.core.current

import app.booking.core.model.DomainBooking

sealed class BookingResult {

    object Empty : BookingResult()

    data class NotPlacedBooking(val domainBooking: DomainBooking) : BookingResult()

    data class PlacedBooking(val domainBooking: DomainBooking) : BookingResult()
}
