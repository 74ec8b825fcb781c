/*
 * On click, passes the bound position to the item's onItemSelected callback, if set.
 */
package app.tips.list

import android.view.View

class TipsItemClickListener(
    private val item: TipsItemModel,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        item.onItemSelected?.invoke(position)
    }
}
