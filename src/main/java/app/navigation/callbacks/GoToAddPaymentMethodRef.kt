/*
 * Invoking this callback calls openAddPaymentMethod on the bound ManagePaymentMethodsFlow, with no
 * arguments.
 */
package app.navigation.callbacks

import app.payments.navigation.ManagePaymentMethodsFlow

class GoToAddPaymentMethodRef(private val target: ManagePaymentMethodsFlow) : Function0<Unit> {
    override fun invoke() = target.openAddPaymentMethod()
}
