/*
 * Builds a one-field text input AlertDialog in init and exposes it through the public dialog
 * property for callers to show. The edit field gets an optional all-caps mode, a DialogTextWatcher
 * that toggles the positive button by emptiness, and a focus listener that hides the keyboard. The
 * optional positive button passes the typed text to onPositive through InputDialogClickListener.
 * With a null context nothing is built, and dialog stays null.
 */
package app.dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.crossstreetcars.passengerapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class GenericInputDialog(context: Context? = null,
                         title: String? = null,
                         @StringRes titleResId: Int? = null,
                         hint: String? = null,
                         @StringRes hintResId: Int? = null,
                         positiveButtonText: String? = null,
                         @StringRes positiveButtonTextResId: Int? = null,
                         onPositive: ((String) -> Unit)? = null,
                         negativeButtonText: String? = null,
                         @StringRes negativeButtonTextResId: Int? = null,
                         onCancel: (() -> Unit)? = null,
                         allCaps: Boolean = false,
                         onDismiss: (() -> Unit)? = null,
                         onShow: (() -> Unit)? = null,
                         cancelable: Boolean = true) {
    /**
     * Public and null until init builds it. DialogTextWatcher reads it on every edit to reach the
     * positive button.
     */
    var dialog: AlertDialog? = null
    /**
     * Exposes the constructor's cancel callback to outside code.
     */
    val onCancel: (() -> Unit)? = onCancel

    init {
        context?.let { ctx ->
            val layoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayout: View = layoutInflater.inflate(R.layout.layout_generic_input, null)
            val inputTextLayout: TextInputLayout = dialogLayout.findViewById(R.id.layout_generic_input_layout)
            val inputText: TextInputEditText = dialogLayout.findViewById(R.id.layout_generic_input_text)

            // Sets the capital-letters keyboard flag and also adds an AllCaps filter, so typed or
            // pasted lowercase text is upper-cased. The += builds a new array that keeps any
            // filters already set.
            if (allCaps) {
                inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                inputText.filters += InputFilter.AllCaps()
            }

            inputText.addTextChangedListener(DialogTextWatcher(this,
                ctx,
                allCaps,
                titleResId,
                title,
                hintResId,
                hint,
                positiveButtonTextResId,
                onPositive,
                positiveButtonText,
                negativeButtonTextResId,
                onCancel,
                negativeButtonText,
                onDismiss)
            )

            // Set before requestFocus(); it hides the keyboard only once the field loses focus.
            inputText.onFocusChangeListener = InputFocusListener(inputText)
            inputText.requestFocus()

            val builder = AlertDialog.Builder(ctx)

            builder.setView(dialogLayout)
            builder.setCancelable(cancelable)

            // Only the plain title and hint strings are applied. When they are null, the builder
            // gets no title and the field keeps whatever hint the layout sets.
            title?.let { builder.setTitle(it) }
            hint?.let { inputTextLayout.hint = it }

            // A positive button exists only when positiveButtonText is given. AlertDialog
            // dismisses itself after this button's listener runs.
            positiveButtonText?.let { btnText ->
                builder.setPositiveButton(btnText,
                    InputDialogClickListener(builder,
                        inputText,
                        this,
                        ctx,
                        allCaps,
                        titleResId,
                        title,
                        hintResId,
                        hint,
                        positiveButtonTextResId,
                        onPositive,
                        positiveButtonText,
                        negativeButtonTextResId,
                        onCancel,
                        negativeButtonText,
                        onDismiss))
            }

            // Built but not shown. Callers show it through the dialog property.
            dialog = builder.create()
        }
    }
}
