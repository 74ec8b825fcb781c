/*
 * Holds the edit screen's single navigation argument, a DomainFavourite, and rebuilds it from a
 * Bundle.
 */
package app.favourites.editfavourite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class EditFavouriteFragmentArgs(
    val EXTRAFAVOURITE: DomainFavourite
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteFragmentArgs {
            // The bundle gets this class's loader so that Parcelable or Serializable values of app
            // classes can be unmarshalled.
            bundle.classLoader = EditFavouriteFragmentArgs::class.java.classLoader
            val favourite: DomainFavourite?

            if (!bundle.containsKey("EXTRA_FAVOURITE")) {
                throw IllegalArgumentException("Required argument \"EXTRA_FAVOURITE\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) || Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
                // If a non-null value of another type is stored under the key, this cast throws
                // ClassCastException.
                favourite = bundle.get("EXTRA_FAVOURITE") as DomainFavourite?
            } else {
                throw UnsupportedOperationException("${DomainFavourite::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            if (favourite == null) {
                throw IllegalArgumentException("Argument \"EXTRA_FAVOURITE\" is marked as non-null but was passed a null value.")
            }

            return EditFavouriteFragmentArgs(
                EXTRAFAVOURITE = favourite
            )
        }
    }
}
