/*
 * An invokable action that cancels the booking through the given fragment's ViewModel.
 */
package app.elnovia.awaiting.driver

import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment

class DismissAssigningAction(val fragment: AssigningDriverFragment) : (() -> Unit) {
    override fun invoke() = fragment.viewModel.cancelBooking()
}
