/*
 * Carries the favourite type for the edit-favourite screen as navigation arguments, read from a
 * Bundle under EXTRA_FAVOURITE_TYPE. A missing key gives CUSTOM, the same as the constructor
 * default, and a key holding null throws IllegalArgumentException. Equality, hashing and the
 * string form all depend only on favouriteType, so two instances with the same type compare equal.
 */
package app.favourite.address.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

class EditFavouriteAddressFragmentArgs(
        val favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM
) : NavArgs {
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + favouriteType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditFavouriteAddressFragmentArgs(EXTRAFAVOURITETYPE=$favouriteType)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EditFavouriteAddressFragmentArgs

        if (favouriteType != other.favouriteType) return false

        return true
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteAddressFragmentArgs {
            // Points the bundle at this class's loader so the stored enum value can be resolved
            // when the bundle is unpacked.
            bundle.classLoader = EditFavouriteAddressFragmentArgs:: class.java.classLoader
            val __favouriteType : DomainFavouriteType?
            if (bundle.containsKey(EXTRA_FAVOURITE_TYPE)) {
                // Java enums implement Serializable, so an enum type passes this runtime check.
                if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) || Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                    // The cast targets a nullable type so that a null value reaches the clearer
                    // error below. A value of some other type fails here with ClassCastException.
                    __favouriteType = bundle.get(EXTRA_FAVOURITE_TYPE) as DomainFavouriteType?
                    if (__favouriteType == null) {
                        throw IllegalArgumentException("Argument \"" + EXTRA_FAVOURITE_TYPE + "\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DomainFavouriteType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __favouriteType = DomainFavouriteType.CUSTOM
            }
            return EditFavouriteAddressFragmentArgs(__favouriteType)
        }

        const val EXTRA_FAVOURITE_TYPE = "EXTRA_FAVOURITE_TYPE"
    }
}
