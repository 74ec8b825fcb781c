/*
 * Exposes AddressFormView.start as a one-argument suspend function, passing the
 * DomainNavigationParams through unchanged.
 */
package app.booking.navigation.offer

import app.core.domain.model.DomainNavigationParams
import app.navigation.AddressFormView

class StartNavigationRef(
    private val receiver: AddressFormView
) : suspend (DomainNavigationParams) -> Unit {
  override suspend operator fun invoke(p1: DomainNavigationParams): Unit = receiver.start(p1)
}
