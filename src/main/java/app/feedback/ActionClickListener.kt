/*
 * Runs the given action on any click and ignores which view was clicked.
 */
package app.feedback

import android.view.View

internal class ActionClickListener(private val onAction: () -> Unit) : View.OnClickListener {
    override fun onClick(ignored: View?) {
        onAction.invoke()
    }
}
