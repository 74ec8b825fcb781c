/*
 * Keeps the settings for a Snackbar as mutable fields, all optional except the context. The
 * snackbar field starts null until something assigns it.
 */
package app.feedback

import android.content.Context
import android.view.View
import app.util.Duration
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarBuilder(
    val context: Context,
    var presenter: Duration? = null,
    var anchorView: View? = null,
    var autoDismiss: Boolean = true,
    var contentView: View? = null,
    var duration: Int? = null,
    var message: String? = null,
    var textStringResId: Int? = null,
    var textString: String? = null,
    var actionTextRes: Int? = null,
    var actionText: String? = null,
    var onActionClick: (() -> Unit)? = null,
    var onDismissed: (() -> Unit)? = null
) {

    var snackbar: Snackbar? = null

    /**
     * A behavior whose canSwipeDismissView is always false, so a swipe cannot dismiss the bar.
     */
    class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View) = false
    }
}
