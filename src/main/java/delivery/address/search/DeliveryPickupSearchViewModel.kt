package delivery.address.search

import android.app.Application
import app.address.search.SearchAddressViewModel
import app.analytics.booking.DeliveryPickupSuggestionsLoaded
import app.analytics.track.TrackAnalyticsEventUseCase
import usecase.address.AddressLookup
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.usecase.saveaddress.SaveAddressUseCase
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R

/**
 * Same flow as the destination search, but for the pickup address.
 */
class DeliveryPickupSearchViewModel(
    application: Application,
    fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    private val saveAddressUseCase: SaveAddressUseCase,
    onDismiss: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onAddressSelectionComplete: () -> Unit,
) : SearchAddressViewModel(
    application = application,
    fetchAddressSuggestionsUseCase = fetchAddressSuggestionsUseCase,
    fetchAddressSuggestionsDetailsUseCase = fetchAddressSuggestionsDetailsUseCase,
    onDismiss = onDismiss,
) {

    override fun getSearchText(): String = getString(R.string.delivery_form_pickup_title)

    /**
     * Order matters: the selection is posted to observers (this runs on IO) before saving, and both
     * callbacks run only after the save returns. If the save throws, neither callback runs and the
     * screen stays open.
     */
    override suspend fun persistSelectedAddress() {
        selectedAddressLiveData.postValue(selectedAddress)
        saveAddressUseCase(selectedAddress)
        onAddressSelectionComplete()
        onDismiss?.invoke()
    }

    /**
     * Only records the pickup analytics event.
     */
    override fun onLoadSuggestions() {
        trackEvent(trackAnalyticsEventUseCase, DeliveryPickupSuggestionsLoaded)
    }
}
