package app.dialog

import android.content.DialogInterface

class DialogCancelListener(
    private val host: CustomConfirmationDialog,
    private val onPositive: () -> Unit,
    private val onCancelCallback: () -> Unit,
    private val dismissCallback: () -> Unit,
) : DialogInterface.OnCancelListener {

    /**
     * A cancel, such as a back press or a tap outside, runs the dialog's cancel callback.
     */
    override fun onCancel(p0: DialogInterface?) {
        onCancelCallback()
    }

}
