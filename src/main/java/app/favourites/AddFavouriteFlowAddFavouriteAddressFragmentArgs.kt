/*
 * Carries the one navigation argument of the add-address step, a favourite type, and rebuilds it
 * from a Bundle. fromBundle uses CUSTOM when the EXTRA_FAVOURITE_TYPE key is absent and returns
 * the stored value when it is present. It throws IllegalArgumentException when the key holds null.
 */
package app.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class AddFavouriteFlowAddFavouriteAddressFragmentArgs(
    val EXTRAFAVOURITETYPE: DomainFavouriteType = DomainFavouriteType.CUSTOM
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFavouriteFlowAddFavouriteAddressFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal app-defined values before
            // get is called.
            bundle.classLoader = AddFavouriteFlowAddFavouriteAddressFragmentArgs::class.java.classLoader
            val __favouriteType: DomainFavouriteType?
            if (bundle.containsKey("EXTRA_FAVOURITE_TYPE")) {
                if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) || Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                    __favouriteType = bundle.get("EXTRA_FAVOURITE_TYPE") as DomainFavouriteType?
                    if (__favouriteType == null) {
                        throw IllegalArgumentException("Argument \"EXTRA_FAVOURITE_TYPE\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DomainFavouriteType::class.java.toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __favouriteType = DomainFavouriteType.CUSTOM
            }
            // Every branch that reaches here has assigned a non-null value, so this assertion
            // cannot fail.
            return AddFavouriteFlowAddFavouriteAddressFragmentArgs(__favouriteType!!)
        }
    }
}
