/*
 * Each invocation calls showPaymentMethods on the held ManagePaymentMethodsFlow and keeps no state
 * between calls.
 */
package app.navigation.callbacks

import app.payments.navigation.ManagePaymentMethodsFlow

class AddPaymentMethodDismissEditRef(private val target: ManagePaymentMethodsFlow) : Function0<Unit> {
    override fun invoke() = target.showPaymentMethods()
}
