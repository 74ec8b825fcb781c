/*
 * A click listener that runs the given action on each click, or does nothing when the action is
 * null.
 */
package app.booking.ui

import android.view.View

internal class InvokeOnClickListener(private val onClickAction: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View) {
        onClickAction?.invoke()
    }
}
