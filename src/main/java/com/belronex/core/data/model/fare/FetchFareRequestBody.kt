/*
 * Describes a fare query for one offer between two BookingLocations; pickupTime defaults to null.
 */
package com.belronex.core.data.model.fare

import com.belronex.core.data.model.booking.network.BookingLocation
import java.util.Date

data class FetchFareRequestBody(
    val offerId: String,
    val origin: BookingLocation,
    val destination: BookingLocation,
    val pickupTime: Date? = null
)
