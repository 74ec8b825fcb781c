/*
 * Forwards every click, from any view, to the option's onSelected callback.
 */
package app.util

import android.view.View
import app.dialog.ConfirmOption

class ActionClickListener(private val actions: ConfirmOption) : View.OnClickListener {

    override fun onClick(view: View) {
        actions.onSelected.invoke()
    }
}
