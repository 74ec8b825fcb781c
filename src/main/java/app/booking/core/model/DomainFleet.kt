/*
 * Holds one fleet's id, name and offers, with optional eta and type.
 */
package app.booking.core.model

data class DomainFleet(
    val id: String,
    val name: String,
    val offers: List<DomainOffer>,
    val eta: Int? = null,
    val type: FleetType? = null
)
