/*
 * Mutable holder pairing an optional domain fare with an optional ETA string.
 */
package app.booking.offer

import app.domain.model.Fare

data class DomainOfferProps(
    var domainFare: Fare? = null,
    var eta: String? = null
)
