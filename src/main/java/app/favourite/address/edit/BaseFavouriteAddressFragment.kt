/*
 * Drives the shared favourite-address search screen for a view model of type T. It inflates the
 * layout, wires the toolbar, suggestion list and search field to the view model, and reflects the
 * view model's state back into the UI. Each text change cancels the pending search and may launch
 * a new one, while clearing the field resets the suggestions and the selection. The toolbar's OK
 * item is visible only while isSaveEnabledLiveData is true. Each address published on
 * selectedAddressLiveData is copied into the favourite held by the hosting activity's view model,
 * so other screens of the flow see it.
 */
package app.favourite.address.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.address.suggestion.AddressSuggestionAdapter
import app.common.BaseRecyclerTouchListener
import app.common.SimpleTextWatcher
import app.favourites.flow.FavouriteBaseViewModel
import app.ui.binding.FragmentFavouriteAddressBinding
import app.domain.address.DomainAddressSuggestion
import app.util.BaseViewModelActivity
import app.util.BaseViewModelFragment
import app.util.hideKeyboard
import com.crossstreetcars.passengerapp.R
import com.belronex.passengerapp.presentation.SearchItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFavouriteAddressFragment<T : FavouriteAddressViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {
    // The flow activity's own view model, which holds the favourite the flow's screens share.
    private val favouriteViewModel: FavouriteBaseViewModel
        get() = (requireActivity() as BaseViewModelActivity<*>).viewModel as FavouriteBaseViewModel

    /**
     * Held as one instance so the same watcher is bound to the search field for the lifetime of
     * the fragment.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Trimming makes whitespace-only input count as empty. For example, typing "  "
            // cancels the previous search and starts none.
            val addressQuery = text.toString().trim()
            viewModel.run {
                // Cancelling before relaunching keeps only the latest query alive. Typing "ab" and
                // then "abc" in quick succession leaves only the "abc" search running.
                job?.cancel()
                // Searches again only when the text differs from the address already picked
                if (addressQuery.isNotEmpty() && addressQuery != selectedAddress?.description) {
                    // Debounced; on the main thread, as the search switches the screen's tabs.
                    job = viewModelScope.launch(Dispatchers.Main) {
                        fetchSuggestionsCoroutine(addressQuery)
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreateView. Reading it earlier, including from onResume on a fragment that
     * never created its view, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFavouriteAddressBinding
    private lateinit var autoCompleteAdapter: AddressSuggestionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view that the base class returns is discarded, and the fragment returns its own
        // data-binding root at the end.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favourite_address,
            container,
            false
        )
        // A local copy is needed because inside binding.run an unqualified viewModel resolves to
        // the binding's property. The local lets the blocks below reach the fragment's view model
        // without that shadowing.
        val addressViewModel = viewModel
        // The adapter pulls its items through this lambda. It gets an empty list while
        // suggestionItemsLiveData has no value yet.
        autoCompleteAdapter = AddressSuggestionAdapter {
            addressViewModel.suggestionItemsLiveData.value ?: listOf()
        }
        binding.run {
            // Lets the layout's binding expressions observe the view model's LiveData for as long
            // as the view lives.
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = addressViewModel
            fragmentFavouriteAddressToolbar.setNavigationOnClickListener {
                addressViewModel.onReset()
            }
            fragmentFavouriteAddressToolbar.inflateMenu(R.menu.menu_favourite_address_fragment)
            // Any menu item click, not only the OK item, calls onAddressSelected and is reported
            // as consumed.
            fragmentFavouriteAddressToolbar.setOnMenuItemClickListener {
                addressViewModel.onAddressSelected()
                true
            }
            fragmentFavouriteAddressSuggestions.apply {
                adapter = autoCompleteAdapter
                addOnItemTouchListener(object : BaseRecyclerTouchListener() {
                    // Hides the keyboard as soon as a touch reaches the suggestion list. Returning
                    // false lets the touch carry on to the rows.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        rv.hideKeyboard()
                        return false
                    }
                })
            }
            fragmentFavouriteAddressAddress.run {
                setSearchFocusChangeListener(SearchFocusChangeListener(this))
                // Clearing the field returns the view model to a blank state: no suggestions, no
                // selection, no address text, the non-Google list state and save disabled. The OK
                // item then hides through the observer below.
                bindTextWatcher(textWatcher, onTextCleared = {
                    with(addressViewModel) {
                        suggestions.clear()
                        selectedAddress = null
                        addressTextLiveData.value = null
                        suggestionItemsLiveData.value = emptyList<DomainAddressSuggestion>().toSuggestionItems()
                        isGoogleSuggestionsLiveData.value = false
                        isSaveEnabledLiveData.value = false
                    }
                })
            }

            with(addressViewModel) {
                // The OK item was inflated into the toolbar above, so findItem can locate it here.
                isSaveEnabledLiveData.observe(viewLifecycleOwner, Observer { enabled ->
                    binding.fragmentFavouriteAddressToolbar.run {
                        menu.findItem(R.id.menu_favourite_address_fragment_ok).isVisible = enabled
                    }
                })

                // Mutates the existing favourite and assigns it back so that observers of
                // favourites are notified. If favourites holds null, it stays null and the address
                // is dropped.
                selectedAddressLiveData.observe(viewLifecycleOwner, Observer { selectedAddress ->
                    favouriteViewModel.favourites.run {
                        value = value?.apply { address = selectedAddress }
                    }
                })
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen puts focus back on the search field.
        binding.fragmentFavouriteAddressAddress.requestSearchFocus()
        viewModel.onRefresh2()
    }

    override fun isBackHandled(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDetached()
    }

    /**
     * Mirrors focus onto the search view's pressed state, so the field looks pressed while it has
     * focus.
     */
    class SearchFocusChangeListener(private val searchItemView: SearchItemView) :
        View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            searchItemView.isPressed = hasFocus
        }
    }
}
