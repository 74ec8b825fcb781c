package app.util

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.dialog.ErrorEventObserver
import app.dialog.FeedbackEventObserver
import app.dialog.TabViewModel

/**
 * Shows the view model's error dialogs and feedback toasts while the owner is alive.
 */
fun TabViewModel.observeBaseEvents(context: Context?, owner: LifecycleOwner) {
    errorEvents.observe(owner, ErrorEventObserver(context))
    feedbackEvents.observe(owner, FeedbackEventObserver(context))
}

/**
 * Shows the text of each navigation message and runs its action.
 */
fun TabViewModel.observeNavigation(context: Context?, owner: LifecycleOwner) {
    navigationEvents.observe(owner) { event ->
        event?.getContentIfNotHandled()?.let { message ->
            message.text?.let { text -> context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() } }
            message.onAction?.invoke()
        }
    }
}
