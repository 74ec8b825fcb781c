/*
 * Fixed error dialog event whose title and description come from the booking-capacity dispatch
 * strings.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object BookingCapacityDispatchError : DialogEvent(
    titleRes = R.string.booking_capacity_dispatch_error_title,
    descriptionRes = R.string.booking_capacity_dispatch_error_description
)
