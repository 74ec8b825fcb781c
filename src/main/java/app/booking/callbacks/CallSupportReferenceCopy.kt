/*
 * Asks the address form view, not the coordinator, to call support and returns its EmptyResult.
 */
package app.booking.callbacks

import app.common.result.EmptyResult
import app.navigation.AddressFormView

class CallSupportReferenceCopy(private val view: AddressFormView) {
    operator fun invoke(): EmptyResult = view.callSupport()
}
