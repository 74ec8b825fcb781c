/*
 * Suspending callback that hands the nullable Destination to handleAction on the held
 * ManagePaymentMethodsFlow, without switching dispatcher.
 */
package app.navigation.starters

import app.domain.model.Destination
import app.payments.navigation.ManagePaymentMethodsFlow

class StartPaymentEditRef(private val target: ManagePaymentMethodsFlow) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
