/*
 * Click handler that resets the screen view model; what gets reset depends on its current content
 * mode.
 */
package app.booking.pickupaddress

import android.view.View
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class PickupClickListener(private val fragment: PickupAddressFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.onReset()
    }
}
