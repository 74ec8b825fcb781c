/*
 * Handles a favourite chosen on the pickup screen: it tracks an analytics event picked by the
 * position of the favourite's type, writes the favourite's address into the destination field,
 * then runs the view model's favourite callback. Ordinals above 2 track nothing.
 */
package pickup

import app.analytics.booking.FavouriteHomePickupSelected
import app.analytics.booking.FavouriteOtherPickupSelected
import app.analytics.booking.FavouriteWorkPickupSelected
import app.util.trackSuspend
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType

internal suspend fun PickupViewModel.handleFavouriteSelected(favourite: DomainFavourite) {
    // Tracked event depends on the position of the favourite's type
    when (favourite.type.ordinal) {
        0 -> trackSuspend(trackAnalyticsEventUseCase, FavouriteHomePickupSelected)
        1 -> trackSuspend(trackAnalyticsEventUseCase, FavouriteWorkPickupSelected)
        2 -> trackSuspend(trackAnalyticsEventUseCase, FavouriteOtherPickupSelected)
    }

    updateBookingAddressUseCase(AddressFieldType.DESTINATION, favourite.address)

    // With no argument, this call runs the callback property, not the one-argument member
    // function.
    onFavouriteSelected()
}
