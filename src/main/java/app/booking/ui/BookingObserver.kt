/*
 * Turns each unhandled chip-state event into the activity's primary chip, but only while the
 * activity is at its start destination. Events that were already handled are dropped.
 */
package app.booking.ui

import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.BookingActivity

class BookingObserver(val activity: BookingActivity) : Observer<Event<ChipState>> {
    override fun onChanged(t: Event<ChipState>?) {
        val value = t!!.getContentIfNotHandled() ?: return
        when (value) {
            is UserInfoEvent -> {
                // The listener is cleared even away from the start destination, so no booking
                // action stays attached to the chip.
                activity.binding.primaryChip.setOnClickListener(null)
                if (activity.isAtStartDestination()) {
                    activity.showPrimaryChip(value.text, value.icon, null)
                }
            }
            is BookingInProgressEvent -> {
                if (activity.isAtStartDestination()) {
                    activity.showPrimaryChip(value.text, value.icon, PrimaryActionCallback(this))
                }
            }
        }
    }
}
