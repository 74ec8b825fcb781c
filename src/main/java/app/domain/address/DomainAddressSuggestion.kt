/*
 * Holds one address suggestion: id and description are required, and coordinates may be null.
 */
package app.domain.address

import app.core.domain.model.geo.coordinates.Coordinates

data class DomainAddressSuggestion(
    val id: String,
    val description: String,
    val coordinates: Coordinates?
)
