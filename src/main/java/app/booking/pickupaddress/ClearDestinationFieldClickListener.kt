/*
 * Click handler that moves search focus to fromSearchItem; the clicked view is not used.
 */
package app.booking.pickupaddress

import android.view.View
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal class ClearDestinationFieldClickListener(private val fragment: PickupAddressFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.fromSearchItem.requestSearchFocus()
    }
}
