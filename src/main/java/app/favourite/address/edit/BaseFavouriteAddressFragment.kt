package app.favourite.address.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.address.suggestion.AddressSuggestionAdapter
import app.common.BaseRecyclerTouchListener
import app.common.SimpleTextWatcher
import app.favourites.flow.FavouriteBaseViewModel
import app.ui.binding.FragmentFavouriteAddressBinding
import app.util.BaseViewModelFragment
import app.util.hideKeyboard
import com.crossstreetcars.passengerapp.R
import com.belronex.passengerapp.presentation.SearchItemView
import kotlinx.coroutines.launch
import o.a.o0

/**
 * Add and edit share this screen. The per-screen view model comes from viewModelClass, while the
 * favourite being built lives in the activity-scoped FavouriteBaseViewModel.
 */
abstract class BaseFavouriteAddressFragment<T : FavouriteAddressViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {
    private val viewModel: FavouriteBaseViewModel by activityViewModels()

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            val addressQuery = text.toString().trim()
            getViewModel<FavouriteAddressViewModel>().run {
                // Each keystroke cancels the pending search, so an older query cannot overwrite
                // newer results. Blank text only cancels and leaves current suggestions in place.
                job?.cancel()
                // Searches again only when the text differs from the address already picked
                if (addressQuery.isNotEmpty() && addressQuery != selectedAddress?.description) {
                    job = viewModelScope.launch(o0.b) {
                        val results = fetchAddressSuggestionsUseCase.fetchAddressSuggestions(addressQuery)
                        // Clearing first means suggestions holds only the latest query's results.
                        suggestions.clear()
                        suggestions.addAll(results)
                        // postValue can be called from any thread, unlike assigning value.
                        suggestionItemsLiveData.postValue(toSuggestionItems(suggestions))
                    }
                }
            }
        }
    }

    lateinit var binding: FragmentFavouriteAddressBinding
    private lateinit var autoCompleteAdapter: AddressSuggestionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favourite_address,
            container,
            false
        )
        val addressViewModel = getViewModel<FavouriteAddressViewModel>()
        // The adapter reads the live list each time and treats null as empty.
        autoCompleteAdapter = AddressSuggestionAdapter {
            addressViewModel.suggestionItemsLiveData.value ?: listOf()
        }
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = addressViewModel
            fragmentFavouriteAddressToolbar.setNavigationOnClickListener {
                // The navigation button resets the view model; isBackHandled also returns true for
                // back presses.
                getViewModel<FavouriteAddressViewModel>().onReset()
            }
            fragmentFavouriteAddressToolbar.inflateMenu(R.menu.menu_favourite_address_fragment)
            fragmentFavouriteAddressToolbar.setOnMenuItemClickListener {
                // Every menu click confirms the selection and is reported as consumed.
                getViewModel<FavouriteAddressViewModel>().onAddressSelected()
                true
            }
            fragmentFavouriteAddressSuggestions.apply {
                adapter = autoCompleteAdapter
                addOnItemTouchListener(object : BaseRecyclerTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Returning false hides the keyboard but still lets the list scroll and
                        // items receive clicks.
                        rv.hideKeyboard()
                        return false
                    }
                })
            }
            fragmentFavouriteAddressAddress.run {
                setSearchFocusChangeListener(SearchFocusChangeListener(this))
                bindTextWatcher(textWatcher, onClearClicked = {
                    with(addressViewModel) {
                        // Clearing the field drops the selection and suggestions and turns saving
                        // off, which hides the OK item.
                        suggestions.clear()
                        selectedAddress = null
                        addressTextLiveData.value = null
                        suggestionItemsLiveData.value = toSuggestionItems(emptyList())
                        isGoogleSuggestionsLiveData.value = false
                        isSaveEnabledLiveData.value = false
                    }
                })
            }

            with(getViewModel<FavouriteAddressViewModel>()) {
                isSaveEnabledLiveData.observe(viewLifecycleOwner, Observer { enabled ->
                    binding.fragmentFavouriteAddressToolbar.run {
                        // The OK item shows only while saving is enabled.
                        menu.findItem(R.id.menu_favourite_address_fragment_ok).isVisible = enabled
                    }
                })

                selectedAddressLiveData.observe(viewLifecycleOwner, Observer { selectedAddress ->
                    this@BaseFavouriteAddressFragment.viewModel.favourites.run {
                        // This mutates the existing favourite and reassigns it so observers are
                        // notified. If no favourite exists, the value stays null.
                        value = value?.apply { address = selectedAddress }
                    }
                })
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the search field on every resume, not just the first.
        binding.fragmentFavouriteAddressAddress.requestSearchFocus()
        getViewModel<FavouriteAddressViewModel>().onRefresh()
    }

    override fun isBackHandled(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDetached()
    }

    class SearchFocusChangeListener(private val searchItemView: SearchItemView) :
        View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            searchItemView.isPressed = hasFocus
        }
    }
}
