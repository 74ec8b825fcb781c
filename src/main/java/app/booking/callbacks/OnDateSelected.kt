/*
 * Reacts to a date choice by clearing every offer item's estimate, then calling updateDate,
 * refreshOffers and refreshEstimates in turn.
 */
package app.booking.callbacks

import app.booking.offer.CheckoutViewModel

internal class OnDateSelected(private val receiver: CheckoutViewModel) : () -> Unit {
  override fun invoke() {
    // A new date invalidates every cached estimate.
    for (entry in receiver.offerItems.entries) {
      entry.value.estimate = null
    }
    receiver.updateDate()
    receiver.refreshOffers()
    receiver.refreshEstimates()
  }
}
