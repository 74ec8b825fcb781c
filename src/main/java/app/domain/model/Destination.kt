/*
 * Lists the places the app can navigate to as a sealed, parcelable set, so they can be passed
 * between screens. Close and Reset carry no data; the others carry a booking id, login params, an
 * optional favourite type to create, or a favourite to edit.
 */
package app.domain.model

import android.os.Parcelable
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.android.parcel.Parcelize

sealed class Destination : Parcelable {

    @Parcelize object Close : Destination()

    @Parcelize data class ElnoVia(val bookingId: String?) : Destination()

    @Parcelize
    data class LoginBusiness(val params: Map<String, String>? = null) : Destination()

    @Parcelize
    data class CreateFavourite(val type: DomainFavouriteType? = null) : Destination()

    @Parcelize data class EditFavourite(val favourite: DomainFavourite) : Destination()

    @Parcelize object Reset : Destination()
}
