/*
 * Holds the details for one suggestion id: source, coordinates, address and description, all
 * nullable with no defaults.
 */
package com.belronex.core.data.model.address

import com.belronex.core.data.model.coordinates.Coordinates

data class SuggestionDetailsResponse(

    val source: String?,
    val id: String?,
    val coordinates: Coordinates?,
    val address: Address?,
    val description: String?
)
