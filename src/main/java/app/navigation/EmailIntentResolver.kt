/*
 * Contract for handing a DomainEmail to an email app, returning the launch outcome as a ViewState.
 */
package app.navigation

import app.common.result.ViewState
import app.domain.model.email.DomainEmail

interface EmailIntentResolver {
    fun sendEmail(email: DomainEmail): ViewState
}
