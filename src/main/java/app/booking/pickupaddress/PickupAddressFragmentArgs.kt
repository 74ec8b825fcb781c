/*
 * Navigation arguments for the pickup address screen, holding which address field gets focus;
 * fromBundle reads them from a Bundle.
 */
package app.booking.pickupaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class PickupAddressFragmentArgs(val EXTRAFOCUSEDFIELD:AddressFieldType = AddressFieldType.PICKUP):NavArgs{
    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickupAddressFragmentArgs{
            // Set before reading so that a Parcelable value can be unparcelled with this app's
            // class loader.
            bundle.setClassLoader(PickupAddressFragmentArgs::class.java.classLoader)
            val __result: AddressFieldType
            if (bundle.containsKey("EXTRA_FOCUSED_FIELD")) {
                val focusedField = when{
                    // A stored value of another type fails the cast with a ClassCastException.
                    Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ->
                         bundle.get("EXTRA_FOCUSED_FIELD") as AddressFieldType?
                    Serializable::class.java.isAssignableFrom(AddressFieldType::class.java) ->
                         bundle.get("EXTRA_FOCUSED_FIELD") as AddressFieldType?
                    else -> throw java.lang.UnsupportedOperationException(AddressFieldType::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected, unlike a missing key. For example, a
                // bundle with no entry gives PICKUP, while one that maps EXTRA_FOCUSED_FIELD to
                // null throws IllegalArgumentException.
                if (focusedField == null) {
                    throw IllegalArgumentException("Argument \"EXTRA_FOCUSED_FIELD\" is marked as non-null but was passed a null value.")
                }else{
                    __result = focusedField
                }
            }else{
               __result = AddressFieldType.PICKUP
            }
            return PickupAddressFragmentArgs(__result)
        }
    }
}
