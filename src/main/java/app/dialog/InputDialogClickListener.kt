/*
 * Button listener for the input dialog that passes the field's current text to onConfirm on click.
 * It holds the field and reads its text at click time, not at construction, so everything typed
 * after the dialog opens is included.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText

class InputDialogClickListener(builder: AlertDialog.Builder,
                               val inputText: TextInputEditText,
                               dialog: GenericInputDialog,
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
                               val onDismiss: (() -> Unit)? = null) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // With a null onConfirm the click does nothing here. The button index i is not checked.
        onConfirm?.invoke(inputText.text.toString())
    }
}
