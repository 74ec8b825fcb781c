/*
 * Builds the tips menu entry from the business and cash-only checks and posts it to loadingItems;
 * its click closes the menu and opens tips.
 */
package app.menu

import app.common.Event
import app.util.loadDrawable
import app.util.loadString
import com.crossstreetcars.passengerapp.R

internal class TipsMenuItemCoroutine(private val viewModel: MenuViewModel) {

    suspend operator fun invoke() {
        val isBusinessAccount = viewModel.isBusinessAccountUseCase.execute()
        val isCashOnly = viewModel.isCashOnlyUseCase.execute()
        // Hidden only for a personal cash-only account: business true shows it whatever the cash
        // setting, while business false with cash-only true gives false.
        val isEnabled = isBusinessAccount || !isCashOnly
        viewModel.loadingItems.postValue(MenuItemState(
            icon = viewModel.loadDrawable(R.drawable.ic_tips),
            title = viewModel.loadString(R.string.menu_screen_button_tip),
            clickListener = {
                viewModel.navigationEvent.value = Event(CloseMenu)
                viewModel.menuNavigator.openTips()
            },
            show = isEnabled
        ))
    }
}
