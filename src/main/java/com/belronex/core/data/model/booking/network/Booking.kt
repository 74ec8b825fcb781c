package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.offer.Offer
import com.belronex.core.data.model.usersettings.Tip

/**
 * A booking as the API returns it; dates remain unparsed ISO 8601 strings.
 */
data class Booking(
    val etag: String? = null,
    val id: String? = null,
    val offer: Offer? = null,
    val createdAt: String? = null,
    val pickupTime: String? = null,
    val status: BookingStatus? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val driver: BookingDriver? = null,
    val vehicle: BookingVehicle? = null,
    val estimatedTimeArrival: Int? = null,
    val payment: BookingPayment? = null,
    val contactPhoneNumber: String? = null,
    val tip: Tip? = null,
    val notes: String? = null,
    val waitingTime: BookingWaitingTime? = null
)
