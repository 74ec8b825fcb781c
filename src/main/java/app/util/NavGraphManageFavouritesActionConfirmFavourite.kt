/*
 * Navigation directions for a different fixed action id, carrying the same favourite type and
 * address pair under the same two Bundle keys. The destination reached through this action must
 * therefore read the same key names. Both values are packed when the navigation library asks for
 * arguments.
 */
package app.util

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class NavGraphManageFavouritesActionConfirmFavourite(
    val EXTRAFAVOURITETYPE: DomainFavouriteType,
    val EXTRAFAVOURITEADDRESS: DomainAddress
) : NavDirections {
    override fun getActionId() = R.id.nav_graph_manage_favourites_action_confirm_favourite

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Each class is checked at runtime for Parcelable before Serializable, so a class that
            // implements both uses putParcelable, while an enum, which is always Serializable,
            // uses putSerializable.
            if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                result.putParcelable("EXTRA_FAVOURITE_TYPE", this.EXTRAFAVOURITETYPE as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
                result.putSerializable("EXTRA_FAVOURITE_TYPE", this.EXTRAFAVOURITETYPE as Serializable)
            } else {
                // If the type cannot be stored, the address branch is never reached; each call
                // returns a new Bundle.
                throw UnsupportedOperationException(DomainFavouriteType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(DomainAddress::class.java)) {
                result.putParcelable("EXTRA_FAVOURITE_ADDRESS", this.EXTRAFAVOURITEADDRESS as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DomainAddress::class.java)) {
                result.putSerializable("EXTRA_FAVOURITE_ADDRESS", this.EXTRAFAVOURITEADDRESS as Serializable)
            } else {
                throw UnsupportedOperationException(DomainAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
