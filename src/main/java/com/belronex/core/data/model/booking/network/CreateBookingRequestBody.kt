/*
 * The body that creates a booking from an offer. Unlike in Booking, the pickup time here is a
 * Date, and extra fields are sent as name-value strings.
 */
package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.usersettings.Tip
import java.util.Date

data class CreateBookingRequestBody(
    val offerId: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val pickupTime: Date? = null,
    val notes: String? = null,
    val payment: BookingPayment? = null,
    val tip: Tip? = null,
    val couponIds: List<String>? = null,
    val fields: Map<String, String>? = null
)
