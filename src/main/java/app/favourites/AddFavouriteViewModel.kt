/*
 * Adds no behaviour of its own. Every constructor argument, including the dismiss and saved
 * callbacks and the name validation use case, is handed unchanged and in the same order to
 * ConfirmFavouriteViewModel, so all state and logic live in that base class.
 */
package app.favourites

import android.app.Application
import f.a.a.a.favourites.confirm.ui.ConfirmFavouriteViewModel
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.favouritename.FavouriteNameValidationUseCase
import app.domain.favourites2.CreateFavouriteUseCase

class AddFavouriteViewModel(
    application: Application,
    createFavouriteUseCase: CreateFavouriteUseCase,
    onDismiss: () -> Unit,
    onFavouriteSaved: () -> Unit,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,

    getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase,

    ) : ConfirmFavouriteViewModel(
    application,
    createFavouriteUseCase,
    onDismiss,
    onFavouriteSaved,
    trackAnalyticsEventUseCase,

    getValidatedFavouriteNameUseCase,

)
