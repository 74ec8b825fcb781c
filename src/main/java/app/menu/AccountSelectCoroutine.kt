/*
 * Reports the chosen account kind to analytics, then asks the switch use case to change to that
 * account and reacts to its status. Idle emits an AccountSelected event and restarts the launcher,
 * Error raises a generic error dialog, and Done starts a login for that account type whose result
 * is handed to the view model.
 */
package app.menu

import app.analytics.events.BusinessAccountSelectedEvent
import app.analytics.events.PersonalAccountSelectedEvent
import app.common.Event
import app.domain.account.AccountType
import app.domain.account.DomainAccount
import app.status.result.StatusResult
import app.util.GenericDialogErrorEvent
import app.util.trackEvent
import app.common.toAccountType

class AccountSelectCoroutine(
        private val request: DomainAccount,
        private val viewModel: MenuViewModel){
    suspend operator fun invoke() {
        // Both business kinds share one analytics event; as a value-producing when over the enum,
        // every AccountType needs a branch.
        val trackingEvent = when (request.type) {
            AccountType.PERSONAL -> PersonalAccountSelectedEvent
            AccountType.LEGACY_BUSINESS, AccountType.BUSINESS_SOLUTION -> BusinessAccountSelectedEvent
        }
        viewModel.trackAnalyticsEventUseCase.trackEvent(trackingEvent)
        when (val result = viewModel.switchAccountUseCase.switchAccount(request)) {
            is StatusResult.Idle -> {
                viewModel.events.value = Event(AccountSelected(request.type))
                viewModel.menuNavigator.startLauncher()
            }
            is StatusResult.Error -> viewModel.errorEvents.value =
                    Event(GenericDialogErrorEvent())
            is StatusResult.Done -> {
                val authResult = viewModel.loginUseCase
                        .login(request.type.toAccountType())
                viewModel.handleLoginState(authResult)
            }
        }
    }
}
