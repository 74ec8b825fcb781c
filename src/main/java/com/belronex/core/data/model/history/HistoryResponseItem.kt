/*
 * Reuses the booking models for status, places, driver, vehicle and waiting time, and adds a
 * pricing part; every field may be absent. Unlike HistoryDetailsResponse, an entry has its own id
 * besides the booking id, and it carries the waiting time.
 */
package com.belronex.core.data.model.history

import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingStatus
import com.belronex.core.data.model.booking.network.BookingVehicle
import com.belronex.core.data.model.booking.network.BookingWaitingTime

/**
 * One ride of the history list; dates are ISO 8601 strings in the ride's time zone.
 */
data class HistoryResponseItem(
    val id: String? = null,
    val bookingId: String? = null,
    val createdAt: String? = null,
    val pickupTime: String? = null,
    val timezone: String? = null,
    val status: BookingStatus? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val driver: BookingDriver? = null,
    val vehicle: BookingVehicle? = null,
    val pricing: HistoryPricing? = null,
    val waitingTime: BookingWaitingTime? = null
)

/**
 * The tip is a Float and the total a Double, so adding them needs a conversion.
 */
data class HistoryPricing(
    val discountedTotalPrice: Double? = null,
    val tip: Float? = null
)
