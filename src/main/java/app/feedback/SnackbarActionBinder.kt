package app.feedback

import com.google.android.material.snackbar.Snackbar

internal class SnackbarActionBinder(
    private val snackbar: Snackbar,
    private val actionText: String?
) : (String, () -> Unit) -> Snackbar {
    /**
     * The first argument is ignored; the label always comes from the constructor.
     */
    override fun invoke(ignore: String, onAction: () -> Unit): Snackbar {

        var ms = snackbar
        var _actionText = actionText
        var actionHandler = ActionClickListener(onAction)

        // Empty text hides the action; otherwise a click runs the handler, then dismisses the bar.
        ms.setAction(_actionText, actionHandler)
        // Returns the same snackbar so calls can be chained.
        return ms
    }
}
