/*
 * The driver of a booking as the API sends it, including the driver's current position.
 */
package com.belronex.core.data.model.booking.network

data class BookingDriver(
    val id: String? = null,
    val name: String? = null,
    val license: String? = null,
    val pictureUrl: String? = null,
    val currentPosition: BookingLocation? = null
)
