/*
 * Binds the favourite confirmation screen to ConfirmFavouriteViewModel. It forwards the
 * application, the create and name-validation use cases, analytics tracking and the dismiss and
 * saved callbacks unchanged, and adds no behaviour of its own.
 */
package app.favourites

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.favourites2.CreateFavouriteUseCase
import app.domain.favouritename.FavouriteNameValidationUseCase
import f.a.a.a.favourites.confirm.ui.ConfirmFavouriteViewModel

class CreateFavouriteViewModel(
    application: Application,
    createFavouriteUseCase: CreateFavouriteUseCase,
    onDismiss: () -> Unit,
    onFavouriteSaved: () -> Unit,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    getValidatedFavouriteNameUseCase: FavouriteNameValidationUseCase
) : ConfirmFavouriteViewModel(
    application,
    createFavouriteUseCase,
    onDismiss,
    onFavouriteSaved,
    trackAnalyticsEventUseCase,
    getValidatedFavouriteNameUseCase
)
