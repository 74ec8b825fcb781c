/*
 * Non-suspending function value that forwards each invoke to the view's
 * goToOfferScreenFromAddress.
 */
package app.booking.callbacks

import app.navigation.AddressFormView

/**
 * Reference for GoToOfferScreenFromAddress callback.
 */
internal class GoToOfferScreenFromAddressRef(
    internal val view: AddressFormView
) : Function0<Unit> {
    override fun invoke() {
        view.goToOfferScreenFromAddress()
    }
}
