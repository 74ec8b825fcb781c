/*
 * Asks the booking view model to refresh the location whenever its view is clicked.
 */
package app.booking.ui

import android.view.View
import com.belronex.booking.presentation.BookingActivity

class ConfirmClickListener(val activity: BookingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.refreshLocation()
    }
}
