/*
 * Renders a MessageBanner event in the activity's tooltip view. An EmptyMessageBanner hides the
 * view, and any other banner sets its text and icon, shows the view, then runs the banner's
 * optional action.
 */
package app.booking.ui

import android.view.View
import androidx.lifecycle.Observer
import app.common.Event
import app.util.EmptyMessageBanner
import app.util.MessageBanner
import com.belronex.booking.presentation.BookingActivity

class TooltipObserver(private val activity: BookingActivity) : Observer<Event<*>> {
    override fun onChanged(event: Event<*>) {
        (event.getContentIfNotHandled() as MessageBanner?)?.let { messageBanner ->
            when (messageBanner) {
                is EmptyMessageBanner -> activity.binding.tooltip.visibility = View.GONE
                else -> {
                    val description = messageBanner.text
                    val icon = messageBanner.icon
                    val onAction = messageBanner.onAction
                    activity.binding.apply {
                        tooltip.setText(description)
                        tooltip.setIcon(icon)
                        tooltip.visibility = View.VISIBLE
                    }
                    // The action runs only after the tooltip is shown, and only for non-empty
                    // banners; a null action is skipped.
                    onAction?.invoke()
                }
            }
        }
    }
}
