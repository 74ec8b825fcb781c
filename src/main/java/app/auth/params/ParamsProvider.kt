/*
 * Declares a contract whose provide call synchronously returns a DomainEmail.
 */
package app.auth.params

import app.domain.model.email.DomainEmail

interface ParamsProvider {
    fun provide(): DomainEmail
}
