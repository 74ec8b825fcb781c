/*
 * Function object that, when invoked, records FavouriteLimitEvent through the given address view
 * model's analytics use case.
 */
package app.booking.pickupaddress

import app.booking.presentation.address.AddressViewModel
import app.analytics.booking.FavouriteLimitEvent
import app.core.trackEvent

internal class FavouriteLimitDialogRef(private val receiver: AddressViewModel) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        receiver.trackEvent(receiver.trackAnalyticsEventUseCase, FavouriteLimitEvent)
    }
}
