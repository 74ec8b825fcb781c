/*
 * Adapts a two-argument function type to ConditionalFlowRouter, so callers can trigger login
 * navigation without holding the router.
 */
package app.config.providers

import app.domain.model.Destination as DomainNavigationParams
import app.flow.login.ConditionalFlowRouter

class GoToLoginAction(private val router: ConditionalFlowRouter) : (Boolean, DomainNavigationParams?) -> Unit {
    /**
     * Both arguments are forwarded in order, and the destination may be null.
     */
    override fun invoke(requirePhoneVerified: Boolean, onSuccessDestination: DomainNavigationParams?) {
        router.navigate(requirePhoneVerified, onSuccessDestination)
    }
}
