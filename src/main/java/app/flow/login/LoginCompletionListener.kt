/*
 * Extends FormActionHandler with one suspending hook for login completion.
 */
package app.flow.login

import app.navigation.FormActionHandler

interface LoginCompletionListener : FormActionHandler {
    suspend fun awaitLoginComplete()
}
