/*
 * When run, sizes the bottom sheet's peek height to the view's measured height. It then sets state
 * 4 and refreshes the map content.
 */
package app.booking.ui

import android.view.View
import com.belronex.booking.presentation.BookingActivity

internal class BottomSheetMeasureRunnable(private val activity: BookingActivity, private val view: View) : Runnable {
    override fun run() {
        // measuredHeight is zero until the view has been measured, which would give a zero peek
        // height.
        activity.bottomSheetBehaviour.setPeekHeight(view.measuredHeight)
        activity.bottomSheetBehaviour.setState(4)
        activity.viewModel.refreshMapContent()
    }
}
