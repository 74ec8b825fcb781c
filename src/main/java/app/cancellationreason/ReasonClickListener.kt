/*
 * Forwards a row tap to the item's callback, passing the holder's current adapter position.
 */
package app.cancellationreason

import android.view.View

internal class ReasonClickListener(
    val holder: ReasonViewHolder,
    val item: CancellationReasonItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.onClick?.invoke(holder.adapterPosition)
    }
}
