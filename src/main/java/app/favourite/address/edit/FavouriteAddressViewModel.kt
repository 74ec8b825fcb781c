package app.favourite.address.edit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address.suggestion.AddressListItem
import app.address.suggestion.AddressSuggestionItem
import app.analytics.events.FavouriteAddressViewedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.result.DataState
import app.common.toDomainAddressFromSuggestion
import app.dialog.TabViewModel
import app.domain.address.DomainAddressSuggestion
import app.domain.model.Destination
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import searchState.SearchState
import usecase.address.AddressLookup

/**
 * Shared state for picking a favourite address; subclasses react to selection and type changes.
 * All LiveData is written with postValue, so updates may come from IO threads.
 */
abstract class FavouriteAddressViewModel(
    application: Application,
    private val getNavigationParamsUseCase: GetNavigationParamsUseCase,
    private val fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    val fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    private val onDismiss: (() -> Unit)?,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    var favouriteType: DomainFavouriteType? = null
    var selectedAddress: DomainAddress? = null
    private var job: Job? = null
    private var suggestionJob: Job? = null
    private val suggestions: MutableList<DomainAddressSuggestion> = mutableListOf()

    val selectedAddressLiveData: MutableLiveData<DomainAddress> = MutableLiveData()
    val addressDescriptionLiveData: MutableLiveData<String> = MutableLiveData()
    val addressTextLiveData: MutableLiveData<String> = MutableLiveData()
    val suggestionItemsLiveData: MutableLiveData<List<AddressListItem>> = MutableLiveData()
    val isGoogleSuggestionsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isSaveEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    abstract fun onAddressSelected()
    abstract fun onFavouriteTypeChanged(favouriteType: DomainFavouriteType?)

    override fun onRefresh2() {
        trackEvent(trackAnalyticsEventUseCase, FavouriteAddressViewedEvent)
    }

    override fun onReset() {
        onDismiss?.invoke()
    }

    suspend fun fetchAddressSuggestions(query: String) {
        // Tab 2 shows while the request runs, and each outcome below then switches to its own tab.
        selectTab(2)
        val country = getString(R.string.country_code)
        when (val searchState = fetchAddressSuggestionsUseCase.fetchAddressSuggestions(query, country)) {
            is SearchState.Error -> selectTab(1)

            SearchState.Idle -> {
                selectTab(0)
                suggestions.clear()
                suggestionItemsLiveData.postValue(suggestions.toSuggestionItems())
            }

            is SearchState.Suggestions -> {
                val suggestionResult = searchState.result
                if (suggestionResult.suggestions.isEmpty()) {
                    selectTab(3)
                } else {
                    selectTab(0)
                }
                // Ids are kept across results and cleared only on Idle, so taps can still find a
                // suggestion from an earlier result.
                suggestions.addAll(suggestionResult.suggestions)
                isGoogleSuggestionsLiveData.postValue(suggestionResult.source == "google")
                // Only the latest result is shown, while the lookup list above keeps earlier
                // entries.
                suggestionItemsLiveData.postValue(suggestionResult.suggestions.toSuggestionItems())
            }
        }
    }

    fun applyCustomFavouriteType() {
        favouriteType = DomainFavouriteType.CUSTOM
        // The subclass is notified with null, while the stored type is CUSTOM.
        onFavouriteTypeChanged(null)
        // Save is enabled only once an address has already been chosen.
        isSaveEnabledLiveData.postValue(selectedAddress != null)
    }

    fun loadFavouriteType(type: DomainFavouriteType?) {
        if (type != null) {
            val selectedType = type
            favouriteType = selectedType
            onFavouriteTypeChanged(type)
        } else {
            // Without an explicit type, fall back to navigation params; a result that is neither
            // Success nor Error changes nothing.
            val result = getNavigationParamsUseCase.execute()
            if (result is DataState.Success) {
                val destination = result.data
                if (destination is Destination.CreateFavourite) {
                    favouriteType = destination.type
                    onFavouriteTypeChanged(destination.type)
                } else {
                    applyCustomFavouriteType()
                }
            } else if (result is DataState.Error) {
                applyCustomFavouriteType()
            }
        }
    }

    private fun List<DomainAddressSuggestion>.toSuggestionItems(): List<AddressListItem> {
        return this.map { address ->
            AddressSuggestionItem(
                address.id,
                address.description
            ) { index ->
                suggestionJob?.cancel()
                // The index refers to the currently posted list, and with nothing posted the tap
                // does nothing. The previous lookup is cancelled first so it cannot override this
                // choice.
                val item = suggestionItemsLiveData.value?.get(index)
                item?.id?.let { id ->
                    suggestions.find { it.id == id }?.let { suggestion ->
                        // Suggestions without coordinates need a details lookup first
                        if (suggestion.coordinates == null) {
                            // The lookup runs on the main thread, as the selection it completes
                            // sets LiveData values and navigates.
                            suggestionJob = viewModelScope.launch(Dispatchers.Main) {
                                lookupAddress(id)
                            }
                        } else {
                            selectedAddress = toDomainAddressFromSuggestion(suggestion)
                            addressTextLiveData.postValue(selectedAddress?.description)
                            onAddressSelected()
                        }
                    }
                }
            }
        }
    }
}
