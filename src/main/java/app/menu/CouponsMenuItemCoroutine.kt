/*
 * Builds the promo-code menu entry by asking whether it should be shown, then posts it to
 * profileItems with a click that closes the menu and opens coupons.
 */
package app.menu

import app.common.Event
import app.common.result.DataState
import app.util.loadDrawable
import app.util.loadString
import com.crossstreetcars.passengerapp.R

internal class CouponsMenuItemCoroutine(private val viewModel: MenuViewModel) {
    suspend operator fun invoke() {
        val showPromoItemResult = viewModel.shouldShowPromoCodeUseCase.check()
        // An error result hides the item instead of propagating the failure.
        val show = when (showPromoItemResult) {
            is DataState.Success -> showPromoItemResult.data
            is DataState.Error -> false
        }
        // postValue, unlike setting value, may be called off the main thread; observers get the
        // state on the main thread.
        viewModel.profileItems.postValue(MenuItemState(
            icon = viewModel.loadDrawable(R.drawable.ic_promo_code),
            title = viewModel.loadString(R.string.menu_screen_button_promo_codes),
            clickListener = {
                viewModel.navigationEvent.value = Event(CloseMenu)
                viewModel.menuNavigator.openCoupons()
            },
            show = show
        ))

    }
}
