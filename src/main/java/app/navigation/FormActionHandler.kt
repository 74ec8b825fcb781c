/*
 * Single entry point for dispatching a Destination. The signature allows a null action.
 */
package app.navigation

import app.domain.model.Destination

interface FormActionHandler {
    suspend fun handleAction(action: Destination?)
}
