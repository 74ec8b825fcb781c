package app.util

import androidx.fragment.app.Fragment
import app.dialog.ErrorEventObserver
import app.dialog.TabViewModel

/**
 * Shows the view model's error dialogs while the fragment's view is alive.
 */
fun Fragment.observeErrors(viewModel: TabViewModel) {
    viewModel.errorEvents.observe(viewLifecycleOwner, ErrorEventObserver(context))
}
