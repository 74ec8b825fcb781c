/*
 * Switches the user to the given account and routes the outcome of that switch onto the view
 * model's outputs. Analytics are tracked first, then the switch result decides between announcing
 * the switch and opening the launcher, logging in again with the mapped account type, or raising a
 * generic error dialog.
 */
package app.menu

import app.analytics.booking.SwitchAccountEvent
import app.common.Event
import app.common.toAccountType
import app.domain.account.DomainAccount
import app.status.result.StatusResult
import app.util.GenericDialogErrorEvent

class SelectedPaymentMethodCoroutine(
    private val params: DomainAccount,
    private val viewModel: MenuViewModel
) {

    suspend fun run() {
        // The event is tracked before the switch, so it is recorded whether the switch later
        // succeeds or fails.
        viewModel.trackAnalyticsEventUseCase.track(SwitchAccountEvent)

        when (val result = viewModel.switchAccountUseCase.switchAccount(params)) {
            is StatusResult.Idle -> {
                viewModel.events.value = Event(AccountSwitchedEvent(params.type))
                viewModel.menuNavigator.startLauncher()
            }

            is StatusResult.Done -> {
                val accountType = params.type.toAccountType()
                // The login runs with the account type converted from the switched account, and
                // its result goes to handleLoginState.
                val loginResult = viewModel.loginUseCase.login(accountType)
                viewModel.handleLoginState(loginResult)
                viewModel.isLoading.value = true
            }

            is StatusResult.Error -> {
                viewModel.errorEvents.value = Event(GenericDialogErrorEvent())
                viewModel.isLoading.value = true
            }

            else -> Unit
        }
    }
}
