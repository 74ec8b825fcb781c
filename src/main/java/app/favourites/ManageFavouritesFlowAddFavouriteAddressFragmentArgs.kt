/*
 * Carries the favourite-type navigation argument for the address step of the manage-favourites
 * flow and rebuilds it from a Bundle. A missing EXTRA_FAVOURITE_TYPE key yields CUSTOM, which
 * matches the constructor default. A key that is present with a null value makes fromBundle throw
 * IllegalArgumentException.
 */
package app.favourites

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowAddFavouriteAddressFragmentArgs(
    val EXTRAFAVOURITETYPE: DomainFavouriteType = DomainFavouriteType.CUSTOM
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageFavouritesFlowAddFavouriteAddressFragmentArgs {
            // This is assigned before reading so the Bundle uses the app's class loader to
            // unmarshal the stored type.
            bundle.classLoader =
                    ManageFavouritesFlowAddFavouriteAddressFragmentArgs::class.java.classLoader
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
                __favouriteType = DomainFavouriteType.CUSTOM
            }
            // This is reached only after a non-null value was stored or the CUSTOM default was
            // applied, so the non-null assertion always succeeds.
            return ManageFavouritesFlowAddFavouriteAddressFragmentArgs(__favouriteType!!)
        }
    }
}
