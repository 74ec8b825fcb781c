/*
 * Enumerates two booking states: assigning a driver or waiting for confirmation.
 */
package app.booking.core.model

enum class BookingStatus {
    ASSIGNING_DRIVER,
    WAITING_CONFIRMATION,
}
