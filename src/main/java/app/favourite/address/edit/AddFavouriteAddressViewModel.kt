/*
 * Adapts the shared favourite-address screen model to adding a new favourite. Saving hands the
 * chosen favourite type and address to an optional callback, and the screen heading follows the
 * chosen type. Unlike the edit variant, this class never writes selectedAddressLiveData itself, so
 * the fragment's copy into the flow's shared favourite is not driven from here.
 */
package app.favourite.address.edit

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.letIfBothNotNull
import usecase.address.AddressLookup
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import app.util.getString
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Left abstract, so a concrete subclass supplies the rest. The completion callback is optional,
 * and when it is null, saving has no effect in this class.
 */
abstract class AddFavouriteAddressViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    onDismiss: (() -> Unit)?,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onAddressSelectionComplete: ((DomainFavouriteType, DomainAddress) -> Unit)?
) :
    FavouriteAddressViewModel(
        application,
        getNavigationParamsUseCase,
        fetchAddressSuggestionsUseCase,
        fetchAddressSuggestionsDetailsUseCase,
        onDismiss,
        trackAnalyticsEventUseCase
    ) {
    /**
     * Reached from the fragment's toolbar menu click. The current favouriteType and
     * selectedAddress are read at the moment of the tap, so a change made afterwards is not passed
     * on.
     */
    override fun onAddressSelected() {
        onAddressSelectionComplete?.let { onComplete ->
            // Only completes once both a type and an address are known
            letIfBothNotNull(favouriteType, selectedAddress) { type, address ->
                onComplete(type, address)
            }
        }
    }

    /**
     * Any type other than HOME or WORK falls back to the custom heading. For example, CUSTOM and
     * null both show favourite_add_screen_title_custom.
     */
    override fun onFavouriteTypeChanged(favouriteType: DomainFavouriteType?) {
        addressDescriptionLiveData.value = when (favouriteType) {
            DomainFavouriteType.HOME -> {
                getString(R.string.favourite_add_screen_title_home)
            }
            DomainFavouriteType.WORK -> {
                getString(R.string.favourite_add_screen_title_work)
            }
            else -> {
                getString(R.string.favourite_add_screen_title_custom)
            }
        }
    }
}
