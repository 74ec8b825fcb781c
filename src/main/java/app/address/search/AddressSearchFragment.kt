package app.address.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.address.suggestion.AddressSuggestionAdapter
import app.common.BaseRecyclerTouchListener
import app.common.SimpleTextWatcher
import app.ui.binding.FragmentSearchAddressBinding
import app.util.BaseViewModelFragment
import app.util.hideKeyboard
import app.util.showKeyboard
import com.crossstreetcars.passengerapp.R
import com.belronex.passengerapp.presentation.SearchItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses pick the view model type; the base class builds it from the given class and exposes
 * it as viewModel.
 */
abstract class AddressSearchFragment<T : SearchAddressViewModel>(
    viewModelClass: Class<T>,
) : BaseViewModelFragment<T>(viewModelClass) {
    // TODO not sure we need internal for binding
    internal lateinit var binding: FragmentSearchAddressBinding
    private lateinit var autoCompleteAdapter: AddressSuggestionAdapter
    private val textWatcher = SearchTextWatcher()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // setup our binding
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_search_address,
                container,
                false
        )

        // Items are read from suggestionsLiveData each time the adapter asks, so it follows
        // whatever instance the property holds at that moment. A null value shows as an empty
        // list.
        autoCompleteAdapter = AddressSuggestionAdapter(getItems = { viewModel.suggestionsLiveData.value ?: emptyList() })

        // setup binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener {
            binding.root.hideKeyboard()
            viewModel.onReset()
        }

        // setup recyclerview, touching it hides keyboard
        binding.fragmentSearchAddressSuggestions.apply {
            adapter = autoCompleteAdapter
        }
        // Every touch on the suggestion list hides the keyboard, but the list still scrolls and
        // handles clicks as usual.
        binding.fragmentSearchAddressSuggestions.addOnItemTouchListener(HideKeyboardOnTouchListener())

        // handle view focus for keyboard showing
        binding.fragmentSearchAddressAddress.setSearchFocusChangeListener(FocusChangeListener(binding.fragmentSearchAddressAddress))

        // monitor search text changes from view edit text field, the callback clears the search
        binding.fragmentSearchAddressAddress.bindTextWatcher(textWatcher) {
            viewModel.suggestions.clear()
            viewModel.selectedAddress = null
            viewModel.addressDescriptionLiveData.postValue(null)
            viewModel.suggestionsLiveData.postValue(viewModel.toSuggestionItems(emptyList()))
            viewModel.isGoogleProviderLiveData.postValue(false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Focus is requested on every resume so the focus listener opens the keyboard. Suggestions
        // are then reloaded by the subclass.
        binding.fragmentSearchAddressAddress.requestSearchFocus()
        viewModel.onLoadSuggestions()
    }

    override fun onViewDetached() {}

    override fun isBackHandled(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //==============================================================================================
    // classes and functions
    //==============================================================================================
    // perform the search on text change
    protected inner class SearchTextWatcher : SimpleTextWatcher() {
        override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
        ) {
            // Trimmed, so whitespace-only input counts as empty and starts no search.
            val text = charSequence.toString().trim()

            with(viewModel) {
                // we have a change in text
                autoCompleteJob?.cancel()
                // Cancelling first makes this a 350 ms debounce. Typing "ab" and then "abc" within
                // that window fetches only "abc". Empty text just cancels. Text equal to the
                // selected address description is skipped because that text was set from a
                // selection, not typed.
                if (text.isNotEmpty() && text != selectedAddress?.description) {
                    //no need to fire off another delayed event if the text changed is from the selectedAddress
                    // On the main thread: the search sets the tabs with setValue.
                    autoCompleteJob = viewModelScope.launch(Dispatchers.Main) {
                        // delay the events
                        delay(350)
                        // load new suggestions
                        fetchAddressSuggestions(text)
                    }
                }
            }
        }
    }

    // handle focus change logic
    private class FocusChangeListener(private val searchItemView: SearchItemView) : View.OnFocusChangeListener {
        /**
         * The pressed state mirrors focus for the view's look. A null view leaves the keyboard as
         * it is.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            //set that the view is pressed
            searchItemView.isPressed = hasFocus
            if (hasFocus) {
                view?.let { view.showKeyboard() }
            } else {
                view?.let { view.hideKeyboard() }
            }
        }
    }

    // we hide the keyboard on touch
    private class HideKeyboardOnTouchListener : BaseRecyclerTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.hideKeyboard()
            // Returning false never claims the touch, so hiding the keyboard is the only side
            // effect.
            return false
        }
    }
}
