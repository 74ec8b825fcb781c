/*
 * Shows or hides the status tooltip from a TooltipStatusEvent. A visible event sets the text,
 * shows the view and starts its leading animated icon, and a hidden event hands off to
 * hideTooltipStatus.
 */
package app.booking.ui

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.lifecycle.Observer
import app.common.Event
import app.util.TooltipStatusEvent
import com.belronex.booking.presentation.BookingActivity

class TooltipStatusObserver(private val activity: BookingActivity) : Observer<Event<*>> {
    override fun onChanged(event: Event<*>) {
        (event.getContentIfNotHandled() as TooltipStatusEvent?)?.let { status ->
            if (status.isVisible) {
                activity.binding.tooltipStatusText.text = status.text
                activity.binding.tooltipStatus.visibility = View.VISIBLE
                // Index 0 is the start drawable; the safe cast yields null when it is not an
                // AnimatedVectorDrawable, so nothing starts, and an already running animation is
                // not restarted.
                val icon = activity.binding.tooltipStatusText.compoundDrawablesRelative[0] as? AnimatedVectorDrawable?
                if (icon != null && !icon.isRunning) {
                    icon.start()
                }
            } else {
                activity.hideTooltipStatus()
            }
        }
    }
}
