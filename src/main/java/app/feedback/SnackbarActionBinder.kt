package app.feedback

import android.text.TextUtils
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import f.c.a.b.z.o_2

internal class BindSnackbarAction(
    private val snackbar: Snackbar,
    private val actionText: String
) : (String, () -> Unit) -> Snackbar {
    /**
     * The first argument is ignored; the label always comes from the constructor.
     */
    override fun invoke(ignore: String, onAction: () -> Unit): Snackbar {

        var ms = snackbar
        var _actionText = actionText
        var actionHandler = ActionClickListener(onAction)

        // The first child must be a SnackbarContentLayout, or this cast throws.
        var cl = (ms.c.getChildAt(0) as SnackbarContentLayout)
        var ms3 = cl
        var realView = ms3.getActionView()

        // Null or empty text hides the action.
        if (!TextUtils.isEmpty(_actionText)) {
            ms.u = true
            realView.setVisibility(View.VISIBLE)
            realView.setText(_actionText)
            realView.setOnClickListener(o_2(ms, actionHandler))
        } else {
            realView.setVisibility(View.GONE)
            // Clearing the listener stops a handler bound earlier from firing on a hidden view.
            realView.setOnClickListener(null)
            ms.u = false
        }
        // Returns the same snackbar so calls can be chained.
        return ms
    }
}
