/*
 * On click, hides the tooltip view with GONE, so it no longer takes layout space.
 */
package app.dialog

import android.view.View
import com.belronex.passengerapp.presentation.TooltipView

class TooltipDismissListener(private val tooltipView: TooltipView) : View.OnClickListener {
    override fun onClick(p0: View?) {
        tooltipView.setVisibility(View.GONE)
    }

}
