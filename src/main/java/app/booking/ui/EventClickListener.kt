/*
 * Each click sets pickupEvent to a new Event wrapping DefaultInstanceHolder, which signals the
 * pickup step to its observers.
 */
package app.booking.ui

import android.view.View
import app.common.Event
import com.belronex.booking.presentation.BookingActivity

class EventClickListener(val activity: BookingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.pickupEvent.value = Event(DefaultInstanceHolder)
    }

}
