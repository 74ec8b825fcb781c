/*
 * Optional seat count and vehicle type attached to an offer.
 */
package com.belronex.core.data.model.offer

data class OfferProperty(
    val seats: Int?,
    val vehicleType: String?
)
