/*
 * Builds a confirmation AlertDialog once, in init, from an inflated layout with an icon, title,
 * message and up to two buttons, and shows it on request. Each text goes through resolveText,
 * which prefers a string resource over a plain string, and any part left without an icon or text
 * is set GONE. A button click runs that button's callback and then dismisses the dialog. With a
 * null context nothing is built, so show() only runs onShowCallback.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.util.dp
import com.crossstreetcars.passengerapp.R

/**
 * Creates a customisable [AlertDialog] using layout [R.layout.layout_custom_confirmation_dialog]
 *
 * Title, message and button texts can be given either as text or as string resource id;
 * views without a resolved text are hidden.
 */
class CustomConfirmationDialog(private val context: Context? = null,
                               @DrawableRes iconResId: Int? = null,
                               title: String? = null,
                               titleResId: Int? = null,
                               message: String? = null,
                               messageResId: Int? = null,
                               positiveBtnTxt: String? = null,
                               positiveBtnTxtResId: Int? = null,
                               negativeBtnTxt: String? = null,
                               negativeBtnTxtResId: Int? = null,
                               positiveBtnCallback: (() -> Unit)? = null,
                               negativeBtnCallback: (() -> Unit)? = null,
                               private val onCancelCallback: (() -> Unit)? = null,
                               dismissCallback: (() -> Unit)? = null,
                               private val onShowCallback: (() -> Unit)? = null) {

    /**
     * Null until init builds it. It stays null when context is null, and every use goes through a
     * safe call, so clicks and show() then skip it.
     */
    private var dialog: AlertDialog? = null

    init {
        context?.let { ctx ->
            val layoutInflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayout: View = layoutInflater.inflate(R.layout.layout_custom_confirmation_dialog, null)
            val icon: ImageView = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_image)
            val titleView: TextView = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_title)
            val messageView: TextView = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_message)
            val positionBtn: Button = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_positive_btn)
            val negativeBtn: Button = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_negative_btn)
            val buttonSpace: Space = dialogLayout.findViewById(R.id.layout_custom_confirmation_dialog_button_space)

            val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)

            // GONE rather than INVISIBLE, so a missing icon takes no space in the layout.
            iconResId?.let {
                icon.setImageResource(it)
                icon.visibility = View.VISIBLE
            } ?: run { icon.visibility = View.GONE }

            // With titleResId set and title "Hi", the resource string is used. With both null, the
            // title view is hidden.
            val titleText: String? = resolveText(titleResId, title)
            titleText?.let { titleView.setText(it) ;titleView.visibility = View.VISIBLE } ?: run { titleView.visibility = View.GONE }

            val messageText: String? = resolveText(messageResId, message)
            messageText?.let { messageView.setText(it) ;messageView.visibility = View.VISIBLE } ?: run { messageView.visibility = View.GONE }

            val positiveText: String? = resolveText(positiveBtnTxtResId, positiveBtnTxt)
            // A visible button always gets a click listener here, and a hidden one gets none.
            positiveText?.let { positiveBtnText ->
                positionBtn.text = positiveBtnText
                positionBtn.visibility = View.VISIBLE
                // Order on click: the button's own callback, then dismiss(), whose listener runs dismissCallback.
                positionBtn.setOnClickListener(View.OnClickListener {
                    positiveBtnCallback?.invoke()
                    dialog?.dismiss()
                })
            } ?: run { positionBtn.visibility = View.GONE }

            val negativeText: String? = resolveText(negativeBtnTxtResId, negativeBtnTxt)
            negativeText?.let { negativeBtnText ->
                negativeBtn.text = negativeBtnText
                negativeBtn.visibility = View.VISIBLE
                negativeBtn.setOnClickListener(View.OnClickListener {
                    negativeBtnCallback?.invoke()
                    dialog?.dismiss()
                })
            } ?: run { negativeBtn.visibility = View.GONE }

            // The spacer is made visible only when both buttons show. Otherwise this code leaves
            // it as the layout defines it.
            if (negativeBtn.visibility == View.VISIBLE && positionBtn.visibility == View.VISIBLE) {
                buttonSpace.visibility = View.VISIBLE
            }

            builder.setView(dialogLayout)

            // The listener must go on the builder before create(), because the built dialog copies
            // the builder's listeners.
            dismissCallback?.let { builder.setOnDismissListener(DialogDismissListener(it)) }

            // Created but not shown. Showing happens only through show().
            dialog = builder.create()

            // Set on the dialog, which create() above has already built from the builder.
            onCancelCallback?.let { dialog?.setOnCancelListener(DialogCancelListener(
                this,
                positiveBtnCallback ?: {},
                it,
                dismissCallback ?: {})) }

            /**
             * Set a transparent, inset background behind the dialog
             */
            dialog?.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT),18.dp))
        }
    }

    /**
     * This method resolves any text set to the dialog, as separate ways can be used: text itself or string res id.
     * When both are set, first there is a priority for the string res id.
     */
    private fun resolveText(@StringRes textResId: Int?, text: String?): String? {
        // The resource id wins whenever context is non-null. If context were null, the let would
        // yield null and the plain text would be used. For example, (null, "OK") gives "OK", and
        // (null, null) gives null, which hides the view.
        return textResId?.let { context?.getString(it) } ?: text
    }

    fun show() {
        // Runs before the dialog is shown, and it runs even when no dialog was built.
        onShowCallback?.invoke()
        dialog?.show()
    }
}
