/*
 * Handles chip events by showing the secondary chip for DeliveryEvent states only. It sets the
 * chip's text, accessibility description and leading icon, wires its click to a DeliveryChipAction
 * built with this observer, and makes it visible. Other ChipState types and null content leave the
 * chip as it is.
 */
package app.booking.ui

import android.view.View
import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.BookingActivity

class SecondaryChipObserver(val activity: BookingActivity) : Observer<Event<*>> {
    override fun onChanged(event: Event<*>) {
        (event.getContentIfNotHandled() as ChipState?)?.let { state ->
            if (state is DeliveryEvent) {
                val text = state.text
                val contentDescription = state.contentDescription
                // The icon is read from the ChipState member, not from this event's endIcon.
                val icon = state.icon
                val chipAction = DeliveryChipAction(this)

                activity.binding.apply {
                    secondaryChipText.text = text
                    secondaryChip.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    secondaryChipText.contentDescription = contentDescription
                    // The icon goes in the start slot, while the top, end and bottom drawables are
                    // cleared.
                    secondaryChipText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    secondaryChip.setOnClickListener { chipAction() }
                    secondaryChip.visibility = View.VISIBLE
                }
            }
        }
    }
}
