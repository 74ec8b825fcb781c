/*
 * Builds an AppCompat AlertDialog once, in the constructor, from string resources or plain
 * strings, and exposes it read-only so callers can show it. With a null context nothing is built,
 * so dialog stays null and show only runs onShowAction. Each button has its own listener that
 * holds a reference back to this builder. A click dismisses the stored dialog, calls that button's
 * callback, then calls the shared extraCallback. Callers create an instance and then call show,
 * and the setup cannot change after construction.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class AlertDialogBuilder(
    context: Context? = null,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    positiveText: String? = null,
    @StringRes positiveRes: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeText: String? = null,
    @StringRes negativeRes: Int? = null,
    negativeCallback: (() -> Unit)? = null,
    extraCallback: (() -> Unit)? = null,
    private val onShowAction: (() -> Unit)? = null
) {

    /**
     * Set only in init and only when a context was given, and read by both click listeners to
     * dismiss the dialog.
     */
    var dialog: AlertDialog? = null
        private set

    init {
        // Inside run, this is the Context, and the listeners get it as this@run because inside
        // apply this is the AlertDialog.Builder.
        context?.run {
            val builder = AlertDialog.Builder(this).apply {
                // A resource id takes precedence over a plain string: when both titleRes and title
                // are given, only the resource is set. The elvis fallback runs only when titleRes
                // is null, because setTitle returns the non-null builder, and with neither value
                // the dialog has no title.
                titleRes?.let { res ->
                    setTitle(res)
                } ?: run {
                    title?.let { title ->
                        setTitle(title)
                    }
                }
                // The message uses the same precedence: messageRes if given, otherwise message,
                // and with neither the dialog shows no message.
                messageRes?.let { res ->
                    setMessage(res)
                } ?: run {
                    message?.let { message ->
                        setMessage(message)
                    }
                }
                // A positive button is added only when positiveRes or positiveText is present, and
                // the resource wins if both are. With neither, the dialog has no positive button
                // and positiveCallback can never run.
                positiveRes?.let { res ->
                    setPositiveButton(
                        res,
                        PositiveClickListener(
                            context = this@run,
                            dialogBuilder = this@AlertDialogBuilder,
                            title = title,
                            titleRes = titleRes,
                            message = message,
                            messageRes = messageRes,
                            positiveText = positiveText,
                            positiveRes = positiveRes,
                            positiveCallback = positiveCallback,
                            negativeText = negativeText,
                            negativeRes = negativeRes,
                            negativeCallback = negativeCallback,
                            extraCallback = extraCallback
                        )
                    )
                } ?: positiveText?.let { text ->
                    setPositiveButton(
                        text,
                        PositiveClickListener(
                            context = this@run,
                            dialogBuilder = this@AlertDialogBuilder,
                            title = title,
                            titleRes = titleRes,
                            message = message,
                            messageRes = messageRes,
                            positiveText = positiveText,
                            positiveRes = positiveRes,
                            positiveCallback = positiveCallback,
                            negativeText = negativeText,
                            negativeRes = negativeRes,
                            negativeCallback = negativeCallback,
                            extraCallback = extraCallback
                        )
                    )
                }
                // The negative button follows the same rule: negativeRes first, then negativeText,
                // and otherwise there is no negative button, so negativeCallback can never fire.
                negativeRes?.let { res ->
                    setNegativeButton(
                        res,
                        NegativeClickListener(
                            context = this@run,
                            dialogBuilder = this@AlertDialogBuilder,
                            title = title,
                            titleRes = titleRes,
                            message = message,
                            messageRes = messageRes,
                            positiveText = positiveText,
                            positiveRes = positiveRes,
                            positiveCallback = positiveCallback,
                            negativeText = negativeText,
                            negativeRes = negativeRes,
                            negativeCallback = negativeCallback,
                            extraCallback = extraCallback
                        )
                    )
                } ?: negativeText?.let { text ->
                    setNegativeButton(
                        text,
                        NegativeClickListener(
                            context = this@run,
                            dialogBuilder = this@AlertDialogBuilder,
                            title = title,
                            titleRes = titleRes,
                            message = message,
                            messageRes = messageRes,
                            positiveText = positiveText,
                            positiveRes = positiveRes,
                            positiveCallback = positiveCallback,
                            negativeText = negativeText,
                            negativeRes = negativeRes,
                            negativeCallback = negativeCallback,
                            extraCallback = extraCallback
                        )
                    )
                }
            }
            // create builds the dialog without showing it, and it appears only when show is
            // called.
            dialog = builder.create()
        }
    }

    fun show() {
        // onShowAction runs each time show() is called, before the dialog appears, and not when
        // the dialog is cancelled. It also runs when no dialog exists.
        onShowAction?.invoke()
        dialog?.show()
    }

    /**
     * Handles the positive button. The order is fixed: dismiss the builder's dialog, then call
     * positiveCallback, then call extraCallback, so both callbacks run after the dismiss has been
     * requested.
     */
    private class PositiveClickListener(
        context: Context? = null,
        private val dialogBuilder: AlertDialogBuilder,
        title: String? = null,
        @StringRes private val titleRes: Int? = null,
        message: String? = null,
        @StringRes private val messageRes: Int? = null,
        positiveText: String? = null,
        @StringRes private val positiveRes: Int? = null,
        private val positiveCallback: (() -> Unit)? = null,
        negativeText: String? = null,
        @StringRes private val negativeRes: Int? = null,
        private val negativeCallback: (() -> Unit)? = null,
        private val extraCallback: (() -> Unit)? = null
    ) : DialogInterface.OnClickListener {

        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which The button that was clicked (ex. [DialogInterface.BUTTON1]) or the position
         * of the item clicked.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // dismiss the dialog
            dialogBuilder.dialog?.dismiss()
            // execute the callback if present
            positiveCallback?.invoke()
            // execute any extra action
            extraCallback?.invoke()
        }
    }

    /**
     * Handles the negative button the same way: dismiss, then negativeCallback, then
     * extraCallback. This makes extraCallback the one hook that fires after either button. It does
     * not fire when the dialog is cancelled by back press or an outside touch, because no cancel
     * listener is set.
     */
    private class NegativeClickListener(
        context: Context? = null,
        private val dialogBuilder: AlertDialogBuilder,
        title: String? = null,
        @StringRes private val titleRes: Int? = null,
        message: String? = null,
        @StringRes private val messageRes: Int? = null,
        positiveText: String? = null,
        @StringRes private val positiveRes: Int? = null,
        private val positiveCallback: (() -> Unit)? = null,
        negativeText: String? = null,
        @StringRes private val negativeRes: Int? = null,
        private val negativeCallback: (() -> Unit)? = null,
        private val extraCallback: (() -> Unit)? = null
    ) : DialogInterface.OnClickListener {

        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which The button that was clicked (ex. [DialogInterface.BUTTON1]) or the position
         * of the item clicked.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // dismiss the dialog
            dialogBuilder.dialog?.dismiss()
            // execute the callback if present
            negativeCallback?.invoke()
            // execute any extra
            extraCallback?.invoke()
        }
    }
}
