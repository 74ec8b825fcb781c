/*
 * Exposes AddressFormView.goToOfferList as a one-argument function, passing the given DomainFleet
 * straight through.
 */
package app.booking.navigation.offer

import app.booking.core.model.DomainFleet
import app.navigation.AddressFormView

class GoToOfferListRef(
    private val receiver: AddressFormView
) : Function1<DomainFleet, Unit> {
  override operator fun invoke(p1: DomainFleet): Unit = receiver.goToOfferList(p1)
}
