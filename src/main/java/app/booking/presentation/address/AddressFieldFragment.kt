/*
 * Base fragment for the pickup and destination search fields, which sends typed text to the view
 * model for suggestions and shows them in a list whose adapter reads the view model's current
 * items. Taps from the child user-addresses fragment are passed to the view model, a dismissal
 * shows a feedback toast, and a favourite-limit event opens a dialog. Focus listeners are attached
 * in onResume and removed in onPause. viewEventLiveData decides which field is refocused or
 * whether both are reset. onCreateView must run first, because the later callbacks use binding.
 */
package app.booking.presentation.address

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.booking.databinding.FragmentAddressBinding
import app.booking.ui.BaseTooltipFragment
import app.booking.offer.favourites.FavouriteLimitEvent as FavouriteLimitErrorEvent
import app.common.SimpleTextWatcher
import app.analytics.booking.ManageFavouriteAddressEvent as AddressUpdateEvent
import app.analytics.booking.DestinationFieldEvent
import app.analytics.booking.FavouriteLimitEvent
import app.analytics.booking.PickupFieldEvent
import app.ui.dialog.DialogBuilder
import app.util.hideKeyboard
import app.address.suggestion.AddressSuggestionAdapter
import app.util.showKeyboard
import app.core.trackEvent
import com.crossstreetcars.passengerapp.booking.R
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
import com.belronex.core.presentation.AddressFieldType

abstract class AddressFieldFragment<T : AddressViewModel>(viewModelClass: Class<T>) : BaseTooltipFragment<T>(viewModelClass) {

    lateinit var binding: FragmentAddressBinding
    private lateinit var autoCompleteAdapter: AddressSuggestionAdapter

    /**
     * Both fields share one watcher instance, which is passed to bindTextWatcher and reset. Each
     * change is trimmed before the query is sent, so typing " a " fetches suggestions for "a".
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val query = s.toString().trim()
            viewModel.fetchSuggestions(query)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The plain cast throws if the layout has no UserAddressesComponentFragment with this id.
        val userAddressesFragment =
                childFragmentManager.findFragmentById(R.id.fragment_address_user_addresses) as UserAddressesComponentFragment
        userAddressesFragment.observeFavourite { domainFavourite ->
            viewModel.handleFavouriteSelected(domainFavourite)
        }
        userAddressesFragment.observeAddress { recentAddress ->
            viewModel.handleRecentSelected(recentAddress)
        }
        userAddressesFragment.observeDismissal {
            // When the fragment is detached, context is null, so no toast appears, but scrollToTop
            // below still runs.
            context
                ?.let { ctx ->
                    Toast(ctx).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        duration = Toast.LENGTH_SHORT

                        // set custom view
                        view = View.inflate(ctx, R.layout.dialog_feedback, null)
                                .also {
                                    it.findViewById<ImageView>(R.id.dialog_feedback_icon)
                                            .setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_favourites))
                                    it.findViewById<TextView>(R.id.dialog_feedback_text)
                                            .text = ctx.getString(R.string.favourite_added_feedback_message)
                                }
                    }

                }
                ?.show()

            userAddressesFragment.scrollToTop()
        }
        userAddressesFragment.observeAddressUpdate {
            viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, AddressUpdateEvent)
        }
        // Only FavouriteLimitErrorEvent is handled, and any other selection event is ignored here.
        userAddressesFragment.observeSelection { event ->
            when (event) {
                is FavouriteLimitErrorEvent -> {
                    DialogBuilder(
                            context = context,
                            titleRes = R.string.favourite_dialog_title_limit,
                            messageRes = R.string.favourite_dialog_text_limit,
                            positiveRes = R.string.dialog_button_ok,
                            positiveCallback = {
                                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, FavouriteLimitEvent)
                            }
                    )
                            .show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, container, false)
        // Tying the binding to the view lifecycle stops bound LiveData updates once the view is
        // destroyed, even if the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The lambda reads the LiveData value on each call, so the adapter always sees the latest
        // suggestions, and a null value is read as an empty list.
        autoCompleteAdapter = AddressSuggestionAdapter { viewModel.suggestionItemsLiveData.value.orEmpty() }

        // A non-null event refocuses the active field through updateClearButtons, while null
        // resets both fields using the shared watcher.
        viewModel.viewEventLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateClearButtons()
            } else {
                binding.fragmentAddressPickup.reset(textWatcher)
                binding.fragmentAddressDestination.reset(textWatcher)
            }
        })

        binding.toolbar.setNavigationOnClickListener {
            viewModel.onReset()
        }
        binding.toolbar.inflateMenu(R.menu.menu_address_fragment)
        // Every menu item does the same thing: it clears cached suggestions before clearing the
        // selection, then returns true to consume the click.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.cachedSuggestions.clear()
            viewModel.onSelectionCleared()
            true
        }
        binding.fragmentAddressSuggestions.adapter = autoCompleteAdapter
        binding.fragmentAddressSuggestions.addOnItemTouchListener(DismissKeyboardTouchListener())

        binding.fragmentAddressPickup.setOnClickListener {
            binding.fragmentAddressPickup.requestSearchFocus()
        }
        binding.fragmentAddressDestination.setOnClickListener {
            binding.fragmentAddressDestination.requestSearchFocus()
        }

        return binding.root
    }

    override fun onPause() {
        // The listeners are removed before super.onPause, so focus changes while paused do not
        // change the field type or send analytics.
        binding.fragmentAddressPickup.setSearchFocusChangeListener(null)
        binding.fragmentAddressDestination.setSearchFocusChangeListener(null)
        binding.fragmentAddressPickup.hideKeyboard()
        binding.fragmentAddressDestination.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentAddressPickup.setSearchFocusChangeListener(FocusListener { v ->
            handleFieldFocus(v) {
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, PickupFieldEvent)
            }
        })
        binding.fragmentAddressDestination.setSearchFocusChangeListener(FocusListener { v ->
            handleFieldFocus(v) {
                viewModel.trackEvent(viewModel.trackAnalyticsEventUseCase, DestinationFieldEvent)
            }
        })
        // This runs after the listeners are attached, so the focus it requests goes through
        // handleFieldFocus, and then the view model refreshes.
        updateClearButtons()
        viewModel.onRefresh()
    }

    private fun handleFieldFocus(v: View?, onFieldFocused: () -> Unit) {
        v?.showKeyboard()
        // A tag that is not an AddressFieldType gives null. The type is set before the pressed
        // states are read, so they match the field that just gained focus.
        viewModel.setAddressFieldType(v?.tag as? AddressFieldType)
        binding.fragmentAddressPickup.isPressed = viewModel.isPickup()
        binding.fragmentAddressDestination.isPressed = viewModel.isDestination()
        onFieldFocused()
    }

    private fun updateClearButtons() {
        if (viewModel.isPickup()) {
            // post defers the work to a later pass on the view's message queue. The active field
            // takes focus and the watcher, and the other field is reset. If neither field type is
            // active, nothing happens.
            binding.fragmentAddressPickup.post {
                binding.fragmentAddressPickup.requestSearchFocus()
                binding.fragmentAddressPickup.bindTextWatcher(textWatcher) { viewModel.onTextCleared() }
                binding.fragmentAddressDestination.reset(textWatcher)
            }
        }
        if (viewModel.isDestination()) {
            binding.fragmentAddressDestination.post {
                binding.fragmentAddressDestination.requestSearchFocus()
                binding.fragmentAddressDestination.bindTextWatcher(textWatcher) { viewModel.onTextCleared() }
                binding.fragmentAddressPickup.reset(textWatcher)
            }
        }
    }

    /**
     * Only gaining focus calls the callback, and losing focus is ignored.
     */
    class FocusListener(val onAddressFocus: (View?) -> Unit) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                onAddressFocus(v)
            }
        }
    }
}
