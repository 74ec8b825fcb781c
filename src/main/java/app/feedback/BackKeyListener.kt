/*
 * Gives the non-cancelable loading dialog a way out through the back key: back runs the optional
 * cancel callback and then dismisses.
 */
package app.feedback

import android.content.DialogInterface
import android.view.KeyEvent

internal class BackKeyListener(private val dialog: LoadingDialog) : DialogInterface.OnKeyListener {
    override fun onKey(ignored: DialogInterface?, keyCode: Int, event: KeyEvent?) = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            dialog.onCancel?.invoke()
            dialog.dismiss()
            // Returning true consumes the back press; every other key returns false and passes on.
            true
        }
        else -> false
    }
}
