/*
 * Lists the booking states, from payment and booking confirmation through driver assignment and
 * the trip itself, to CANCELLED, COMPLETED or UNKNOWN.
 */
package app.booking.core.model

enum class BookingStatus2 {
    REQUIRES_PAYMENT_CONFIRMATION,
    REQUIRES_BOOKING_CONFIRMATION,
    ASSIGNING_DRIVER,
    UPCOMING_BOOKING,
    PICKING_UP,
    ARRIVED_AT_PICKUP,
    DROPPING_OFF,
    CANCELLED,
    COMPLETED,
    UNKNOWN
}
