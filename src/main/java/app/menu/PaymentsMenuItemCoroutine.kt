/*
 * Builds the payment-methods menu entry from the business and cash-only checks and posts it to
 * pendingItems.
 */
package app.menu

import app.common.Event
import app.util.loadDrawable
import app.util.loadString
import com.crossstreetcars.passengerapp.R

internal class PaymentsMenuItemCoroutine(private val viewModel: MenuViewModel) {

    suspend operator fun invoke() {
        val isBusinessAccount = viewModel.isBusinessAccountUseCase.execute()
        val isCashOnly = viewModel.isCashOnlyUseCase.execute()
        // Shown only for a non-business account that is not cash-only: business false and
        // cash-only false gives true, while either one being true hides the item.
        val isEnabled = !isBusinessAccount && !isCashOnly
        viewModel.pendingItems.postValue(MenuItemState(
            icon = viewModel.loadDrawable(R.drawable.ic_payment),
            title = viewModel.loadString(R.string.menu_screen_button_paymentMethods),
            clickListener = {
                viewModel.navigationEvent.value = Event(CloseMenu)
                viewModel.menuNavigator.openPaymentMethods()
            },
            show = isEnabled
        ))
    }
}
