package com.belronex.core.data.model.booking.network

/**
 * The created booking; a payment that needs the passenger's authorization comes with its client
 * secret.
 */
data class RequestBookingResponse(
    val id: String? = null,
    val status: BookingStatus? = null,
    val authorizationClientSecret: String? = null
)
