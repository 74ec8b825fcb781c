/*
 * Wraps a LoginCompletionListener as a suspend function that awaits login completion.
 */
package app.login.refs

import app.flow.login.LoginCompletionListener

class LoginCompleteRef(private val listener: LoginCompletionListener) : suspend () -> Unit {
    override suspend operator fun invoke() = listener.awaitLoginComplete()
}
