/*
 * Forwards any click on its view to the activity's onBackPressed, ignoring which view fired.
 */
package app.booking.ui

import android.view.View
import com.belronex.booking.presentation.BookingActivity

class BackClickListener(val activity: BookingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
