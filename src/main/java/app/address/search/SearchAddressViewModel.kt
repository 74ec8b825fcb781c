package app.address.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address.suggestion.AddressListItem
import app.address.suggestion.AddressSuggestionItem
import app.common.result.DataState
import app.common.toDomainAddressFromSuggestion
import app.dialog.TabViewModel
import app.domain.address.DomainAddressSuggestion
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.util.getString as getLocalizedString
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Collections
import searchState.SearchState
import usecase.address.AddressLookup

/**
 * onDismiss is optional and runs after the state is reset in onReset.
 */
abstract class SearchAddressViewModel(
    application: Application,
    private val fetchAddressSuggestionsUseCase: FetchAddressSuggestionsUseCase,
    private val fetchAddressSuggestionsDetailsUseCase: AddressLookup,
    protected val onDismiss: (() -> Unit)? = null,
) : TabViewModel(application) {
    //==============================================================================================
    // Members
    //==============================================================================================
    // keep track of our deferred jobs
    var autoCompleteJob: Job? = null
    /**
     * Only the detail lookup is stored here. A new selection cancels a lookup that has not
     * finished.
     */
    var selectionJob: Job? = null

    // address changes from the view
    var selectedAddress: DomainAddress? = null
    /**
     * Raw domain suggestions. List items hold only ids, which are matched back against this list
     * on selection.
     */
    val suggestions: MutableList<DomainAddressSuggestion> = Collections.synchronizedList(mutableListOf())
    var selectedAddressLiveData = MutableLiveData<DomainAddress>()
    var searchTextLiveData = MutableLiveData<String>()
    var addressDescriptionLiveData = MutableLiveData<String>()
    var suggestionsLiveData = MutableLiveData<List<AddressListItem>>()
    var isGoogleProviderLiveData = MutableLiveData<Boolean>()

    abstract fun getSearchText(): String
    abstract fun onLoadSuggestions()

    abstract suspend fun persistSelectedAddress()

    override fun onReset() {
        resetState()
        onDismiss?.invoke()
    }

    /**
     * The LiveData keep their instances, which the screen observes, and are emptied.
     */
    fun resetState() {
        selectedAddress = null
        selectedAddressLiveData.postValue(null)
        searchTextLiveData.postValue(null)
        addressDescriptionLiveData.postValue(null)
        suggestionsLiveData.postValue(null)
        isGoogleProviderLiveData.postValue(null)

        suggestions.clear()
    }

    //==============================================================================================
    // suggestions
    //==============================================================================================
    // loads the address suggestions for the typed query; details such as coordinates,
    // when missing, are fetched once a suggestion is selected
    suspend fun fetchAddressSuggestions(query: String) {
        // change the state to loading
        selectTab(2)

        val countryCode = this.getLocalizedString(R.string.country_code)
        val result = fetchAddressSuggestionsUseCase.fetchAddressSuggestions(query, countryCode)

        when (result) {
            is SearchState.Error -> {
                // update the state to error
                selectTab(1)
            }

            is SearchState.Idle -> {
                // update the state to idle
                selectTab(0)

                // clear suggestions
                suggestions.clear()
                // postValue is used because this runs on Dispatchers.IO, launched from the text
                // watcher.
                suggestionsLiveData.postValue(toSuggestionItems(emptyList()))
            }

            is SearchState.Suggestions -> {
                val suggestionResult = result.result

                // update the state
                val tab = when {
                    // A null or empty list shows the empty state (3). Otherwise the idle state (0)
                    // is shown.
                    suggestionResult.suggestions.isNullOrEmpty() -> {
                        // empty state
                        3
                    }

                    else -> {
                        // default state idle
                        0
                    }
                }
                selectTab(tab)

                // update suggestions
                suggestions.clear()
                suggestions.addAll(suggestionResult.suggestions)
                // Exact, case-sensitive match on the provider string.
                isGoogleProviderLiveData.postValue(suggestionResult.source == "google")
                suggestionsLiveData.postValue(toSuggestionItems(suggestionResult.suggestions))
            }
        }
    }

    /**
     * Each item resolves its position against the current suggestionsLiveData value. If no id is
     * found, the selection is ignored.
     */
    fun toSuggestionItems(suggestions: List<DomainAddressSuggestion>): List<AddressListItem> {
        return suggestions.map { item ->
            AddressSuggestionItem(item.id, item.description, onItemSelected = { position ->
                // cancel our selection job.
                this.selectionJob?.cancel()

                // get current suggestion item and id
                val suggestionItem = suggestionsLiveData.value?.get(position)
                val id = suggestionItem?.id ?: return@AddressSuggestionItem

                synchronized(this.suggestions) {
                    this.suggestions.firstOrNull { suggestion -> suggestion.id == id }
                }?.let {
                    // if we have the coordinates, we dont need to call the fetch address suggestions details use case
                    if (it.coordinates == null) {
                        // A suggestion without coordinates needs a detail lookup before it can be
                        // used as an address.
                        selectionJob = viewModelScope.launch(Dispatchers.IO) {
                            // use our use case to get the details for the provided id, if retrieved we can continue our flow
                            val result = fetchAddressSuggestionsDetailsUseCase.lookupAddress(id)
                            // Any non-success result leaves the selection and state unchanged.
                            if (result is DataState.Success) {
                                // update our address description
                                selectedAddress = result.data
                                addressDescriptionLiveData.postValue(result.data?.description)

                                // Persist runs before resetState so it can still read
                                // selectedAddress, which resetState then clears.
                                persistSelectedAddress()

                                // we reset the state so we can continue our flow
                                resetState()
                            }
                        }
                    } else {
                        // we use the cached data from the suggestions search instead of fetching the details
                        selectedAddress = toDomainAddressFromSuggestion(it)

                        addressDescriptionLiveData.postValue(selectedAddress?.description)
                        // This job is not stored in selectionJob, so a later selection does not
                        // cancel it.
                        viewModelScope.launch(Dispatchers.IO) {
                            persistSelectedAddress()

                            // we reset the state so we can continue our flow
                            resetState()
                        }
                    }
                }
            })
        }
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        // The argument is ignored. The subclass's search text is always posted.
        searchTextLiveData.postValue(getSearchText())
    }

    override fun onRefresh2() {
        onLoadSuggestions()
    }
}
