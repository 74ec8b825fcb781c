/*
 * Gives the add-favourite flow its own address-selection view model type while reusing
 * AddFavouriteAddressViewModel for all behaviour. Every constructor argument is forwarded
 * unchanged and in the same order, and no member is added or overridden.
 */
package app.favourites

import android.app.Application
import usecase.address.AddressLookup
import app.analytics.track.TrackAnalyticsEventUseCase
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import app.favourite.address.edit.AddFavouriteAddressViewModel
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Both callbacks are nullable and are passed through as given, so the base class decides how a
 * null callback is handled.
 */
class AddFavouriteFlowAddressViewModel(
    application: Application,
    getNavigationParamsUseCase: GetNavigationParamsUseCase,
    fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    onDismiss: (() -> Unit)?,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onAddressSelectionComplete: ((DomainFavouriteType, DomainAddress) -> Unit)?
) : AddFavouriteAddressViewModel(
    application,
    getNavigationParamsUseCase,
    fetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase,
    onDismiss,
    trackAnalyticsEventUseCase,
    onAddressSelectionComplete
)
