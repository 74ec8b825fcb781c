/*
 * Callable object whose invocation forwards to requestDismiss on the view model it holds.
 */
package app.util

import app.dialog.TabViewModel

class RequestDismissAction(private val viewModel: TabViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestDismiss()
    }
}
