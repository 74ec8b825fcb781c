/*
 * The row model for one offer in the list holds display strings, a car image, and optional
 * extra-info and coupon properties that are hidden by default. Its describe method builds an
 * accessibility description from the fields that are present. The fare is a mutable body property
 * set after construction, so equals, hashCode and copy ignore it.
 */
package app.booking.offer

import android.content.Context
import android.graphics.drawable.Drawable
import app.dialog.PropertyViewModel
import app.domain.model.Fare
import com.crossstreetcars.passengerapp.R

data class OfferListItemViewModel(
    val id: String,
    val name: String,
    val car: Drawable?,
    val seats: String = "",
    val cost: String = "",
    val costContentDescriptor: String = "",
    val eta: String = "",
    val extraInfo: PropertyViewModel<String>? = PropertyViewModel(canShowProperty = false),
    val coupon: PropertyViewModel<String>? = PropertyViewModel(canShowProperty = false),
    val isAccessible: Boolean,
    val onOfferItemSelected: ((String) -> Unit)? = null
) : OfferListItem {
    /** The offer's fare once fetched (FetchFareContinuation). */
    var fare: Fare? = null


    fun describe(context: Context): String {
        return buildString {
            // Each present part is prefixed with a comma, so with name "Standard" and eta "5 min"
            // the result is ",Standard,5 min", and empty fields add nothing.
            if (name.isNotEmpty()) append(",$name")
            // A non-empty seats value must parse as an integer, because it picks the plural form;
            // otherwise toInt throws.
            if (seats.isNotEmpty()) append("," + String.format(context.resources.getQuantityString(R.plurals.offers_screen_label_passengers, seats.toInt(), seats)))
            if (isAccessible) append("," + context.getString(R.string.booking_screen_button_wheelchair_accessibility))
            if (eta.isNotEmpty()) append(",$eta")
            if (costContentDescriptor.isNotEmpty()) append(",$costContentDescriptor")
            // The coupon text is read only when the coupon exists and is shown.
            if (coupon != null && coupon.canShowProperty) append("," + coupon.property)
        }
    }
}
