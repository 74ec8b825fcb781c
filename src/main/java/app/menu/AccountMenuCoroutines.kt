/*
 * Suspending steps the menu runs for account choices. The three top-level functions first track an
 * analytics event. The two create functions and BusinessLoginRedirectCoroutine then start a login
 * for an account type and pass its result to handleLoginState.
 */
package app.menu

import app.analytics.events.ChangeAccountSelectedEvent
import app.analytics.events.CreateBusinessAccountSelectedEvent
import app.analytics.events.CreatePersonalAccountSelectedEvent
import app.domain.auth.AuthAccountType
import app.domain.model.Destination

/**
 * Only records the choice; it starts no login.
 */
suspend fun changeAccountCoroutine(viewModel: MenuViewModel) {
    viewModel.trackAnalyticsEventUseCase.track(ChangeAccountSelectedEvent)
}

suspend fun createPersonalAccountCoroutine(viewModel: MenuViewModel) {
    viewModel.trackAnalyticsEventUseCase.track(CreatePersonalAccountSelectedEvent)
    // Tracking comes first, so the event is already sent if the login then fails or is cancelled.
    viewModel.handleLoginState(viewModel.loginUseCase.login(AuthAccountType.PERSONAL))
}

suspend fun addBusinessAccountCoroutine(viewModel: MenuViewModel) {
    viewModel.trackAnalyticsEventUseCase.track(CreateBusinessAccountSelectedEvent)
    viewModel.handleLoginState(viewModel.loginUseCase.login(AuthAccountType.BUSINESS))
}

/**
 * A business login link opened with the menu's screen: the business login starts with its
 * parameters.
 */
class BusinessLoginRedirectCoroutine(
    private val viewModel: MenuViewModel,
    private val destination: Destination.LoginBusiness
) {
    suspend operator fun invoke() {
        // Unlike the functions above, this tracks no event; the link's params go into the business
        // login call.
        viewModel.handleLoginState(viewModel.loginUseCase.login(AuthAccountType.BUSINESS, destination.params))
    }
}
