/*
 * Adapts the shared favourite-address screen model to editing an existing favourite. Saving
 * publishes the current selectedAddress on selectedAddressLiveData, which the fragment copies into
 * the flow's shared favourite, and then runs the optional completion callback. The heading follows
 * the favourite type using the edit-screen titles.
 */
package app.favourite.address.edit

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import usecase.address.AddressLookup
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import app.util.getString
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class EditFavouriteAddressViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    onDismiss: (() -> Unit)?,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onAddressSelectionComplete: (() -> Unit)?
) :
    FavouriteAddressViewModel(
        application,
        getNavigationParamsUseCase,
        fetchAddressSuggestionsUseCase,
        fetchAddressSuggestionsDetailsUseCase,
        onDismiss,
        trackAnalyticsEventUseCase
    ) {
    override fun onAddressSelected() {
        // Set before the callback runs, so active observers such as the fragment's receive the
        // address before completion. A null selectedAddress is published as null as well.
        selectedAddressLiveData.value = selectedAddress
        onAddressSelectionComplete?.invoke()
    }

    override fun onFavouriteTypeChanged(favouriteType: DomainFavouriteType?) {
        // HOME and WORK get their own titles. CUSTOM, any other type and null all get the custom
        // edit title.
        addressDescriptionLiveData.value = when (favouriteType) {
            DomainFavouriteType.HOME -> {
                getString(R.string.favourite_edit_screen_title_home)
            }
            DomainFavouriteType.WORK -> {
                getString(R.string.favourite_edit_screen_title_work)
            }
            else -> {
                getString(R.string.favourite_edit_screen_title_custom)
            }
        }
    }
}
