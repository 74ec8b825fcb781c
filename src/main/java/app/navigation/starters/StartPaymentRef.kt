/*
 * Passes the nullable Destination straight to handleAction on the held AddPaymentMethodFlow,
 * running on the caller's dispatcher.
 */
package app.navigation.starters

import app.domain.model.Destination
import app.payments.navigation.AddPaymentMethodFlow

class StartPaymentRef(private val target: AddPaymentMethodFlow) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
