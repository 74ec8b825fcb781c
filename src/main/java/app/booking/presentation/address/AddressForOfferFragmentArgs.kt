/*
 * Builds typed navigation arguments for the offer address screen from a Bundle, carrying which
 * address field has focus and defaulting to PICKUP. The companion's fromBundle sets the bundle's
 * class loader before reading, so the stored value can be unparcelled.
 */
package app.booking.presentation.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class AddressForOfferFragmentArgs(
    val EXTRAFOCUSEDFIELD: AddressFieldType = AddressFieldType.PICKUP
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressForOfferFragmentArgs {
            var __focusedField: AddressFieldType?
            bundle.classLoader = AddressForOfferFragmentArgs::class.java.classLoader
            // A missing key falls back to PICKUP, the same as the constructor default. A key
            // stored with a null value is instead rejected with IllegalArgumentException.
            if (bundle.containsKey("EXTRA_FOCUSED_FIELD")) {
                if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)
                ) {

                    // If the bundle holds a value of another type under this key, this cast throws
                    // ClassCastException.
                    __focusedField = bundle.get("EXTRA_FOCUSED_FIELD") as AddressFieldType?

                } else {
                    throw UnsupportedOperationException(
                        AddressFieldType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__focusedField == null) {
                    throw IllegalArgumentException("Argument \"EXTRA_FOCUSED_FIELD\" is marked as non-null but was passed a null value.")
                }

            } else {
                __focusedField = AddressFieldType.PICKUP
            }
            return AddressForOfferFragmentArgs(__focusedField)
        }
    }
}
