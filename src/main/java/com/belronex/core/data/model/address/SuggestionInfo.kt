/*
 * Where a suggestion lies; null when no coordinates came with it.
 */
package com.belronex.core.data.model.address

import com.belronex.core.data.model.coordinates.Coordinates

data class SuggestionInfo(
    val coordinates: Coordinates?
)
