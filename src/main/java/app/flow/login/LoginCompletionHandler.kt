/*
 * Adapts a suspend callback to LoginCompletionListener: awaitLoginComplete calls it with null,
 * while handleAction drops its destination.
 */
package app.flow.login

import app.domain.model.Destination

class LoginCompletionHandler (
    private val onLoginComplete: suspend (Destination?) -> Unit
): LoginCompletionListener {

    override suspend fun awaitLoginComplete() {
        onLoginComplete(null)
    }

    override suspend fun handleAction(navParams: Destination?) {
        // Ignore Action
    }
}
