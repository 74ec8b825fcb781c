/*
 * Click handler that records the analytics event in a background coroutine without waiting for it,
 * then closes the menu and starts the support call straight away.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.analytics.events.CallTaxiCompanySelectedEvent
import app.common.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CallMenuItemClick(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.trackAnalyticsEventUseCase.track(CallTaxiCompanySelectedEvent)
        }
        viewModel.navigationEvent.value = Event(CloseMenu)
        viewModel.menuNavigator.callSupport()
    }
}
