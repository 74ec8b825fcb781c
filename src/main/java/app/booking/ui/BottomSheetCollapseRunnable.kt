/*
 * A Runnable that, when run, sets the activity's bottom sheet behaviour to state 3.
 */
package app.booking.ui

import com.belronex.booking.presentation.BookingActivity

internal class BottomSheetCollapseRunnable(private val activity: BookingActivity) : Runnable {
    override fun run() {
        activity.bottomSheetBehaviour.setState(3)
    }
}
