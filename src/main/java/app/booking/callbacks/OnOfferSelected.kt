/*
 * Stores the chosen offer's id as selectedOfferId and drops stale offerDetails, then always calls
 * updateOfferState.
 */
package app.booking.callbacks

import app.booking.offer.CheckoutViewModel
import com.belronex.core.domain.model.booking.DomainOffer

internal class OnOfferSelected(private val receiver: CheckoutViewModel) : (DomainOffer) -> Unit {
  override fun invoke(domainOffer: DomainOffer) {
    val offerId = domainOffer.id
    receiver.selectedOfferId = offerId
    receiver.offerDetails = null
    // A null id leaves lastOfferId as it was and starts no details load.
    if (offerId != null) {
      receiver.lastOfferId = offerId
      receiver.loadOfferDetails(offerId)
    }
    receiver.updateOfferState()
  }
}
