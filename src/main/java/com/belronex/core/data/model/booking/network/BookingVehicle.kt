/*
 * The car of a booking, with what identifies it: make, model, colour and plate.
 */
package com.belronex.core.data.model.booking.network

data class BookingVehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val colour: String? = null,
    val plate: String? = null,
    val licenceRegistration: String? = null
)
