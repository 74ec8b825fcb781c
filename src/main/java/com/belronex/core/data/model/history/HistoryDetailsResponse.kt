package com.belronex.core.data.model.history

import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle

/**
 * The details of one ride of the history (its receipt).
 */
data class HistoryDetailsResponse(
    val bookingId: String? = null,
    val createdAt: String? = null,
    val pickupTime: String? = null,
    val timezone: String? = null,
    val status: BookingStatus? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val driver: BookingDriver? = null,
    val vehicle: BookingVehicle? = null,
    val pricing: HistoryPricing? = null
)
