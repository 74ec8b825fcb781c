/*
 * Moves search focus to fromSearchItem. It clears focus and the pressed state on toSearchItem,
 * binds the fragment's text watcher and onTextCleared to fromSearchItem, then resets toSearchItem
 * with the same watcher.
 */
package app.booking.pickupaddress

import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class FocusDestinationRunnable(private val fragment: PickupAddressFragment) : Runnable {
    override fun run() {
        fragment.binding.run {
            fromSearchItem.requestSearchFocus()
            toSearchItem.run {
                editText.clearFocus()
                isPressed = false
            }
            fromSearchItem.bindTextWatcher(fragment.textWatcher, fragment.viewModel.addressViewModel::onTextCleared)
            toSearchItem.reset(fragment.textWatcher)
        }
    }
}
