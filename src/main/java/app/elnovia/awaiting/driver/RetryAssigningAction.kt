/*
 * An invokable action that forwards to onDismiss on the given fragment's ViewModel.
 */
package app.elnovia.awaiting.driver

import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment

class RetryAssigningAction(val fragment: AssigningDriverFragment) : (() -> Unit) {
    override fun invoke() = fragment.viewModel.onDismiss()
}
