/*
 * Records which delete button was selected, with the event chosen by favourite type; it deletes
 * nothing.
 */
package app.favourites.editfavourite

import app.analytics.events.FavouriteAddressDeleteSelectedEvent
import app.analytics.events.FavouriteEditHomeDeleteSelectedEvent
import app.analytics.events.FavouriteEditWorkDeleteSelectedEvent
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

suspend fun deleteSelected(
    viewModel: EditFavouriteViewModel,
    favourite: DomainFavourite?
) {
    viewModel.trackAnalyticsEventUseCase.track(
        when (favourite?.type) {
            DomainFavouriteType.HOME -> {
                FavouriteEditHomeDeleteSelectedEvent
            }
            DomainFavouriteType.WORK -> {
                FavouriteEditWorkDeleteSelectedEvent
            }
            else -> {
                FavouriteAddressDeleteSelectedEvent
            }
        }
    )
}
