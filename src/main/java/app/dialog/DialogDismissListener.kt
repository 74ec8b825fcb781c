/*
 * Forwards the dialog's dismiss notification to the supplied callback, without looking at which
 * dialog was dismissed.
 */
package app.dialog

import android.content.DialogInterface

class DialogDismissListener(
    private val onDismissCallback: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        onDismissCallback.invoke()
    }

}
