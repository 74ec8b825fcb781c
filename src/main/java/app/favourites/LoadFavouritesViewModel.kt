/*
 * Subclasses FavouriteBaseViewModel without adding members, forwarding the optional suspend onLoad
 * callback, which receives a possibly null Destination.
 */
package app.favourites

import android.app.Application
import app.domain.model.Destination
import app.domain.usecase.GetNavigationParamsUseCase
import app.favourites.flow.FavouriteBaseViewModel

class LoadFavouritesViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    onLoad: (suspend (Destination?) -> Unit)?
) : FavouriteBaseViewModel(application, getNavigationParamsUseCase, onLoad)
