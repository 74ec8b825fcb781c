package app.domain.model

/**
 * The fare of the chosen offer for the route: the price, the price rounded for display, and
 * whether it is fixed or an estimate.
 */
data class Fare(
    val price: Double?,
    val roundedPrice: Double?,
    val type: DomainFareType?
)
