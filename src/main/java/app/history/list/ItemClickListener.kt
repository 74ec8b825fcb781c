/*
 * Forwards a click to the callback with the adapter position captured when onBindViewHolder
 * created the listener.
 */
package app.history.list

import android.view.View

class ItemClickListener(val callback: (Int) -> Unit,
                        viewHolder: ItemViewHolder,
                        val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) = callback(position)
}
