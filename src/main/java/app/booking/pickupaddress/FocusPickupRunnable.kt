/*
 * Moves search focus to toSearchItem. It clears focus and the pressed state on fromSearchItem,
 * binds the fragment's text watcher and onTextCleared to toSearchItem, then resets fromSearchItem
 * with the same watcher.
 */
package app.booking.pickupaddress

import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class FocusPickupRunnable(private val fragment: PickupAddressFragment) : Runnable {
    override fun run() {
        fragment.binding.run {
            toSearchItem.requestSearchFocus()
            fromSearchItem.run {
                editText.clearFocus()
                isPressed = false
            }
            toSearchItem.bindTextWatcher(fragment.textWatcher, fragment.viewModel.addressViewModel::onTextCleared)
            fromSearchItem.reset(fragment.textWatcher)
        }
    }
}
