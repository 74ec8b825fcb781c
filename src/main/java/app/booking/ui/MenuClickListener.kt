/*
 * Opens the menu through the menu view model on every click.
 */
package app.booking.ui

import android.view.View
import com.belronex.booking.presentation.BookingActivity

class MenuClickListener(val activity: BookingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.menuViewModel.goToMenu()
    }
}
