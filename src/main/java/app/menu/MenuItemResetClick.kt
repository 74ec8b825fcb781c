/*
 * Click handler that closes the menu and then opens the history screen.
 */
package app.menu

import app.common.Event

internal class MenuItemResetClick(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigationEvent.value = Event(CloseMenu)
        viewModel.menuNavigator.openHistory()
    }
}
