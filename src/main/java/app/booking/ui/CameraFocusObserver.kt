/*
 * Recentres the map camera on the booking's pickup coordinates when an unhandled pickup-update
 * event allows showing drivers nearby.
 */
package app.booking.ui

import androidx.lifecycle.Observer
import app.common.Event
import com.belronex.booking.presentation.BookingActivity

class CameraFocusObserver<T>(
    private val activity: BookingActivity
) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Event<PickupUpdatedEvent>).getContentIfNotHandled()?.let {
            if (it.canShowDriversAroundMe){
                activity.viewModel.apply {
                    booking.pickup?.coordinates?.let {
                        // Stops the camera helper before focusing. If pickup or its coordinates
                        // are null, the camera is left as it is.
                        cameraHelper.stop()
                        cameraHelper.focusOn(it)
                    }
                }
            }
        }
    }
}
