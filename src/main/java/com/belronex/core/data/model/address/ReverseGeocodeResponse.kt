/*
 * Holds a reverse geocode result as a source string and a nullable list of places.
 */
package com.belronex.core.data.model.address

data class ReverseGeocodeResponse(

    val source: String?,
    val results: List<Place>?
)
