/*
 * Maps the two tip-type popup items to selectTipsType on the fragment's view model. It returns
 * true when it handles an item. For any other item it returns false, leaving that click unhandled.
 */
package app.tips.settip

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.domain.model.tip.TipType
import com.crossstreetcars.passengerapp.R

class TipTypeMenuItemListener(
    private val fragment: SetTipFragment<*>
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_tip_types_percentage -> {
                fragment.viewModel.selectTipsType(TipType.PERCENTAGE)
                true
            }
            R.id.menu_tip_types_currency -> {
                fragment.viewModel.selectTipsType(TipType.CURRENCY)
                true
            }
            else -> false
        }
    }
}
