/*
 * Text watcher that keeps a GenericInputDialog's positive button enabled only while the field
 * holds text. It reads the dialog's AlertDialog anew on each edit, so edits made before the dialog
 * is created change nothing.
 */
package app.dialog

import android.content.Context
import android.text.Editable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.common.SimpleTextWatcher

class DialogTextWatcher(private val dialog: GenericInputDialog,
                        context: Context?,
                        allCaps: Boolean,
                        @StringRes titleResId: Int? = null,
                        title: String? = null,
                        @StringRes hintResId: Int? = null,
                        hint: String? = null,
                        @StringRes positiveButtonTextResId: Int? = null,
                        val onConfirm: ((String) -> Unit)? = null,
                        positiveButtonText: String? = null,
                        @StringRes negativeButtonTextResId: Int? = null,
                        val onCancel: (() -> Unit)? = null,
                        cancelButtonText: String? = null,
                        val onDismiss: (() -> Unit)? = null) : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        // Deleting the last character disables the button. A null dialog or a missing positive
        // button makes this a no-op.
        dialog.dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !editable.isNullOrEmpty()
    }
}
