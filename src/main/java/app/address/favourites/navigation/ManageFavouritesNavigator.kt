/*
 * Declares the manage-favourites flow's navigation: closing, stepping back, opening add with an
 * optional type, returning to edit, and opening confirmation for a type and address.
 */
package app.address.favourites.navigation

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation.FormActionHandler

interface ManageFavouritesNavigator : FormActionHandler {
    fun onCloseRequested()
    fun dismiss()
    fun navigateToAddFavourite(type: DomainFavouriteType?)
    fun navigateToEditFavourite()
    fun navigateBack()
    fun navigateToFavouriteAddress(type: DomainFavouriteType, address: DomainAddress)
}
