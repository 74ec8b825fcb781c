/*
 * Carries the favourite type and address required by the confirm step of the manage-favourites
 * flow and rebuilds them from a Bundle. Neither argument has a default. fromBundle checks
 * EXTRA_FAVOURITE_TYPE and then EXTRA_FAVOURITE_ADDRESS, throwing IllegalArgumentException at the
 * first key that is absent or null. When both keys are absent, the message names only the type.
 */
package app.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowConfirmFavouriteFragmentArgs(
    val EXTRAFAVOURITETYPE: DomainFavouriteType,
    val EXTRAFAVOURITEADDRESS: DomainAddress
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFavouritesFlowConfirmFavouriteFragmentArgs {
            // This is set before any get call so stored app-defined values can be unmarshalled
            // with the app's class loader.
            bundle.classLoader =
                    ManageFavouritesFlowConfirmFavouriteFragmentArgs::class.java.classLoader
            val __favouriteType: DomainFavouriteType?
            if (bundle.containsKey("EXTRA_FAVOURITE_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) || Serializable::class.java.isAssignableFrom(
                        DomainFavouriteType::class.java
                    )
                ) {
                    __favouriteType = bundle.get("EXTRA_FAVOURITE_TYPE") as DomainFavouriteType?
                    if (__favouriteType == null) {
                        throw IllegalArgumentException("Argument \"EXTRA_FAVOURITE_TYPE\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DomainFavouriteType::class.java.toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A bundle built without this key fails here before the address is looked at.
                throw IllegalArgumentException("Required argument \"EXTRA_FAVOURITE_TYPE\" is missing and does not have an android:defaultValue")
            }
            val __address: DomainAddress?
            if (bundle.containsKey("EXTRA_FAVOURITE_ADDRESS")) {
                // This test depends only on the DomainAddress class, not on the bundle contents,
                // so it gives the same result on every call and guards the cast below.
                if (Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) || Serializable::class.java.isAssignableFrom(
                        DomainAddress::class.java
                    )
                ) {
                    __address = bundle.get("EXTRA_FAVOURITE_ADDRESS") as DomainAddress?
                    if (__address == null) {
                        throw IllegalArgumentException("Argument \"EXTRA_FAVOURITE_ADDRESS\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DomainAddress::class.java.toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"EXTRA_FAVOURITE_ADDRESS\" is missing and does not have an android:defaultValue")
            }
            // Both variables passed their null checks above, so these assertions never throw.
            return ManageFavouritesFlowConfirmFavouriteFragmentArgs(__favouriteType!!, __address!!)
        }
    }
}
