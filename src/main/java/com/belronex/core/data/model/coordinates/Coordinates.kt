/*
 * A latitude and longitude, both required, unlike in the booking models.
 */
package com.belronex.core.data.model.coordinates

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
