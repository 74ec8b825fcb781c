/*
 * Invoking this no-argument callback calls finish on the held AddPaymentMethodFlow.
 */
package app.navigation.callbacks

import app.payments.navigation.AddPaymentMethodFlow

class AddPaymentDismissRef(private val target: AddPaymentMethodFlow) : Function0<Unit> {
    override fun invoke() = target.finish()
}
