/*
 * Declares navigation for the favourites settings flow: opening create or edit screens, closing
 * the flow, and handling form actions.
 */
package app.settings.favourites.navigation

import app.domain.model.Destination
import app.navigation.FormActionHandler

interface FavouritesFlowNavigator : FormActionHandler {

    fun goToCreateFavourite(params: Destination.CreateFavourite)

    fun goToEditFavourite(params: Destination.EditFavourite)

    fun dismiss()
}
