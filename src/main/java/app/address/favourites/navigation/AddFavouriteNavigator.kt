/*
 * Declares the add-favourite flow's navigation: dismissing it, stepping back and opening
 * confirmation for a chosen type and address.
 */
package app.address.favourites.navigation

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation.FormActionHandler

interface AddFavouriteNavigator : FormActionHandler {
    fun dismiss()
    fun navigateBack()
    fun navigateToFavouriteAddress(type: DomainFavouriteType, address: DomainAddress)
}
