package app.passenger.common

import android.content.Context
import app.ui.dialog.DialogBuilder
import app.util.DialogEvent
import com.crossstreetcars.passengerapp.R

/**
 * Shows a view model's error event as an alert: the title from titleRes or the literal message,
 * the description, and an OK button that runs the positive (else the retry) action.
 */
fun showErrorDialog(context: Context, event: DialogEvent) {
    DialogBuilder(
        context = context,
        title = event.message,
        titleRes = event.titleRes,
        messageRes = event.descriptionRes,
        positiveRes = R.string.dialog_button_ok,
        positiveCallback = event.positiveAction ?: event.retryAction,
        dismissCallback = event.onDismiss,
        confirm = event.onShownCallback,
        dismiss = event.onCancel
    ).show()
}

@JvmName("showErrorDialogIn")
fun Context.showErrorDialog(event: DialogEvent) = showErrorDialog(this, event)
