/*
 * Two fleet kinds, STANDARD or PARTNER, used as DomainFleet's optional type.
 */
package app.booking.core.model

enum class FleetType {
    STANDARD, PARTNER
}
