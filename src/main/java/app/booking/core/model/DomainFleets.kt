/*
 * Wraps a list of fleets into a single value object.
 */
package app.booking.core.model

data class DomainFleets(
    val fleets: List<DomainFleet>
)
