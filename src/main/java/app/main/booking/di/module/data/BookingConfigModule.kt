package app.main.booking.di.module.data

/**
 * Part of the booking component's construction; the booking screens in the build need nothing
 * from it yet.
 */
class BookingConfigModule
