/*
 * Builds a non-cancelable loading dialog whose text comes from a string resource or a plain
 * message. The dialog exists only when a context is given, and it is created here but not shown.
 * The back key goes through BackKeyListener, which calls onCancel and then dismisses.
 */
package app.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.crossstreetcars.passengerapp.R

class LoadingDialog(
    val context: Context? = null,
    var messageResId: Int? = null,
    var message: String? = null,
    var onCancel: (() -> Unit)? = null
) {

    /**
     * Stays null without a context, which makes dismiss a no-op.
     */
    var dialog: AlertDialog? = null
    var messageView: TextView? = null

    fun dismiss() {
        dialog?.dismiss()
    }

    fun resolveMessage(): String? {
        return when {
            // The resource id wins over message when a context exists, so with both set the
            // resource text is used. Without a context, message is the fallback.
            messageResId != null && context != null -> context.getString(messageResId!!)
            message != null -> message
            else -> null
        }
    }

    /**
     * This block must stay below the dialog and messageView declarations, because their null
     * initializers run first in source order and would otherwise overwrite what it sets.
     */
    init {
        if (context != null) {
            @SuppressLint("InflateParams") val loadingView = (context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.layout_loading_dialog, null)
            messageView = loadingView.findViewById(R.id.layout_loading_dialog_text)

            resolveMessage()?.let { message ->
                messageView?.setText(message)
            }

            val builder = AlertDialog.Builder(context, R.style.LoadingDialogTheme)
            builder.setView(loadingView)
            builder.setCancelable(false)
            builder.setOnKeyListener(BackKeyListener(this))

            dialog = builder.create()
        }
    }
}
