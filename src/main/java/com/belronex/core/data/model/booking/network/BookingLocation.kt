/*
 * A booking's point and its address text; each may be missing.
 */
package com.belronex.core.data.model.booking.network

data class BookingLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null
)
