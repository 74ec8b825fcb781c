/*
 * A waiting time and the kind of wait it counts.
 */
package com.belronex.core.data.model.booking.network

data class BookingWaitingTime(
    val type: BookingWaitingType? = null,
    val value: Int? = null
)

enum class BookingWaitingType {
    confirmation, inPlace
}
