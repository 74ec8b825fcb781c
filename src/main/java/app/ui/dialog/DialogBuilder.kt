package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Without a context no dialog is built. show() still runs confirm, but nothing appears.
 */
class DialogBuilder(
    context: Context? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    @StringRes positiveRes: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    private val confirm: (() -> Unit)? = null,
    private val dismiss: (() -> Unit)? = null,
) {

    private var dialog: AlertDialog? = null

    init {
        context?.run {
            val builder = AlertDialog.Builder(this).apply {
                // titleRes takes precedence; the title string is used only when titleRes is null.
                titleRes?.let { res ->
                    setTitle(res)
                } ?: run {
                    title?.let { title ->
                        setTitle(title)
                    }
                }
                messageRes?.let { res ->
                    setMessage(res)
                }
                // Without positiveRes there is no positive button, so positiveCallback is never
                // called.
                positiveRes?.let { res ->
                    setPositiveButton(
                        res,
                        PositiveClickListener(positiveCallback)
                    )
                }
                // This fires on every kind of dismissal, including after a cancel.
                dismissCallback?.let { callback ->
                    setOnDismissListener(DismissListener(callback))
                }
                // The cancel listener is attached only when dismiss is non-null. On cancel,
                // Android fires this listener and then the dismiss listener.
                dismiss?.let {
                    setOnCancelListener(CancelListener(this@DialogBuilder))
                }
            }
            dialog = builder.create()
        }
    }

    fun show() {
        // confirm runs before the dialog is shown, and it runs even when no dialog was built.
        confirm?.invoke()
        dialog?.show()
    }

    private class PositiveClickListener(
        private val callback: (() -> Unit)?
    ) : DialogInterface.OnClickListener {

        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which The button that was clicked (ex. [DialogInterface.BUTTON1]) or the position
         * of the item clicked.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            callback?.invoke()
        }
    }

    private class DismissListener(
        private val callback: () -> Unit
    ) : DialogInterface.OnDismissListener {

        /**
         * This method will be invoked when the dialog is dismissed.
         *
         * @param dialog The dialog that was dismissed will be passed into the
         * method.
         */
        override fun onDismiss(dialog: DialogInterface?) {
            callback()
        }
    }

    private class CancelListener(
        private val builder: DialogBuilder
    ) : DialogInterface.OnCancelListener {

        /**
         * This method will be invoked when the dialog is canceled.
         *
         * @param dialog The dialog that was canceled will be passed into the
         * method.
         */
        override fun onCancel(dialog: DialogInterface?) {
            // This reads the dismiss callback through the owning builder at the moment of cancel.
            builder.dismiss?.invoke()
        }
    }
}
