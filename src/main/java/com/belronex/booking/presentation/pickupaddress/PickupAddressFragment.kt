/*
 * Runs the pickup and destination address screen. It inflates the binding, wires click, focus and
 * text listeners, and subscribes observers to its own and the shared view models. It also handles
 * callbacks from a child user-addresses fragment. The bottom sheet's slide offset drives the
 * motion layout and the panel mode, and it is saved so that a recreated view comes back at the
 * same position. The view model comes from the activity's store, so it outlives this fragment's
 * view. The order is fixed: onCreateView either restores state or resets it, onActivityCreated
 * hooks up the child fragment, and onPause detaches the listeners again.
 */
package com.belronex.booking.presentation.pickupaddress

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.ui.binding2.PickupAddressBinding
import app.booking.ui.BaseTooltipFragment
import app.booking.offer.favourites.FavouriteLimitEvent
import app.booking.pickupaddress.AddressEventObserver
import app.booking.pickupaddress.AddressRefreshObserver
import app.booking.pickupaddress.ClearDestinationFieldClickListener
import app.booking.pickupaddress.ClearPickupFieldClickListener
import app.booking.pickupaddress.DestinationClickListener
import app.booking.pickupaddress.FavouriteLimitDialogRef
import app.booking.pickupaddress.GetSuggestionListRef
import app.booking.pickupaddress.HideKeyboardTouchListener
import app.booking.pickupaddress.PickupAddressFragmentArgs
import app.booking.pickupaddress.PickupAddressViewModel
import app.booking.pickupaddress.PickupClickListener
import app.booking.pickupaddress.PickupStateObserver
import app.booking.pickupaddress.PlaceSelectedObserver
import app.booking.pickupaddress.ScreenVisibilityStateUpdatedEvent
import app.booking.pickupaddress.SearchResultForwarder
import app.booking.pickupaddress.SearchResultObserver
import app.common.Event
import app.common.SimpleTextWatcher
import app.analytics.booking.ManageFavouriteAddressEvent
import app.ui.state.PanelState
import app.ui.dialog.DialogBuilder
import app.util.BaseViewModelActivity
import app.util.hideKeyboard
import app.util.showKeyboard
import app.util.trackEvent
import com.belronex.passengerapp.presentation.SearchItemView
import app.address.suggestion.AddressSuggestionAdapter
import com.crossstreetcars.passengerapp.booking.R
import com.crossstreetcars.passengerapp.R as AppR
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
import com.belronex.core.presentation.AddressFieldType

class PickupAddressFragment :
    BaseTooltipFragment<PickupAddressViewModel>(PickupAddressViewModel::class.java) {

    companion object {
        /**
         * Key under which onSaveInstanceState stores bottomSheetProgress and onCreateView reads it
         * back.
         */
        private const val BOTTOM_SHEET_EXPANSION_PROGRESS = "BOTTOM_SHEET_EXPANSION_PROGRESS"
    }

    lateinit var binding: PickupAddressBinding
    private lateinit var autoCompleteAdapter: AddressSuggestionAdapter

    /**
     * Last slide offset passed to getBottomInset, where 0 means collapsed and 1 means expanded; it
     * is kept so it can be saved and replayed.
     */
    private var bottomSheetProgress: Float = 0f

    override fun getSnackbarAnchor(): View? = (activity as? BaseViewModelActivity<*>)?.bannerAnchor()
    override fun getBannerAnchor(): View? =
        (activity as? BaseViewModelActivity<*>)?.bannerParent()

    override fun getBannerWidth(): PanelState = when (viewModel.contentMode) {
        PickupAddressViewModel.PickupAddressMode.PICKUP -> PanelState.COLLAPSED
        PickupAddressViewModel.PickupAddressMode.ADDRESS -> PanelState.EXPANDED
    }

    /**
     * Stores the offset, moves the motion layout to it and returns it truncated to Int, so 0.6
     * returns 0 and only 1.0 returns 1.
     */
    override fun getBottomInset(slideOffset: Float): Int {
        bottomSheetProgress = slideOffset
        // Only the exact end values switch the panel mode; any offset in between leaves the
        // previous mode in place.
        if (slideOffset == 0.0f) {
            viewModel.onContentLayoutModeChanged(PanelState.COLLAPSED)
        } else if (slideOffset == 1.0f) {
            viewModel.onContentLayoutModeChanged(PanelState.EXPANDED)
        }

        binding.motionLayout.progress = slideOffset

        return slideOffset.toInt()
    }

    /**
     * The view model is looked up in the activity's store, so every fragment of that activity
     * using this store gets the same instance.
     */
    override val viewModelStoreOwner: ViewModelStore
        get() = requireActivity().viewModelStore

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (childFragmentManager.findFragmentById(
            R.id.fragment_pickup_address_user_addresses
        ) as UserAddressesComponentFragment).let { userAddresses ->
            userAddresses.observeFavourite {
                // In PICKUP mode a favourite goes to the pickup view model; in ADDRESS mode the
                // address view model handles it and returns to pickup mode only when it reports
                // true.
                when (viewModel.contentMode) {
                    PickupAddressViewModel.PickupAddressMode.PICKUP ->
                        viewModel.pickupViewModel.onFavouriteSelected(it)
                    PickupAddressViewModel.PickupAddressMode.ADDRESS ->
                        if (viewModel.addressViewModel.handleFavouriteSelected(it)) {
                            viewModel.showPickupMode()
                        }
                }
            }

            userAddresses.observeAddress {
                // A collapsed panel sends the recent to the destination, as it does a favourite.
                if (viewModel.contentMode == PickupAddressViewModel.PickupAddressMode.PICKUP) {
                    viewModel.addressViewModel.addressFieldType = AddressFieldType.DESTINATION
                }
                // As with favourites, the screen returns to pickup mode only when the recent is
                // reported as handled.
                if (viewModel.addressViewModel.handleRecentSelected(it)) {
                    viewModel.showPickupMode()
                }
            }

            userAddresses.observeDismissal {
                // Without a context no feedback is shown, but the list is still scrolled up
                val feedbackContext = context
                if (feedbackContext != null) {
                    Toast(feedbackContext).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        duration = Toast.LENGTH_SHORT
                        val layout = View.inflate(feedbackContext, AppR.layout.dialog_feedback, null)

                        layout.findViewById<ImageView>(AppR.id.dialog_feedback_icon)
                            .setImageDrawable(
                                feedbackContext.getDrawable(AppR.drawable.ic_favourites)
                            )
                        layout.findViewById<TextView>(AppR.id.dialog_feedback_text)
                            .text = feedbackContext.getString(AppR.string.favourite_added_feedback_message)

                        setView(layout)
                    }.show()
                }
                userAddresses.scrollToTop()
            }

            // An address update does nothing here except record the favourite-management analytics
            // event.
            userAddresses.observeAddressUpdate {
                viewModel.addressViewModel.run {
                    trackEvent(trackAnalyticsEventUseCase, ManageFavouriteAddressEvent)
                }
            }

            userAddresses.observeSelection {
                // Only a FavouriteLimitEvent opens the limit dialog; every other selection is
                // ignored here. Its OK button runs a callback built from the address view model.
                if (it is FavouriteLimitEvent) {
                    DialogBuilder(
                        context = context,
                        messageRes = AppR.string.favourite_dialog_text_limit,
                        titleRes = AppR.string.favourite_dialog_title_limit,
                        positiveRes = AppR.string.dialog_button_ok,
                        positiveCallback = FavouriteLimitDialogRef(viewModel.addressViewModel)
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is discarded; the binding root returned at the end is used
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pickup_address,
            container,
            false
        )
        // On recreation the saved offset is replayed through getBottomInset, which needs the
        // binding set just above. A visibility event for the current mode is republished so
        // observers rebuild the screen.
        if (savedInstanceState != null) {
            bottomSheetProgress =
                savedInstanceState.getFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, bottomSheetProgress)
            getBottomInset(bottomSheetProgress)
            viewModel.navigationEventLiveData.value =
                Event(
                    ScreenVisibilityStateUpdatedEvent(
                        viewModel.contentMode
                    )
                )
        } else {
            // On a first creation the view model is reset and the field named in the arguments is
            // focused. FragmentArgumentsProducer throws if the fragment has no arguments.
            viewModel.onReset()

            val args =
                PickupAddressFragmentArgs.fromBundle(FragmentArgumentsProducer(this).get())
            viewModel.addressViewModel.onAddressFieldSelected(args.EXTRAFOCUSEDFIELD)
        }

        // The shared view model is reset on every view creation, whether or not state was
        // restored.
        sharedViewModel.onReset()

        // With the view's lifecycle owner set, LiveData in the layout expressions stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.searchCard.setOnClickListener(DestinationClickListener(this@PickupAddressFragment))
        viewModel.pickupViewModel.events.observe(
            viewLifecycleOwner,
            SearchResultObserver(this)
        )

        sharedViewModel.addressRefreshEvents.observe(
            viewLifecycleOwner,
            AddressRefreshObserver(this)
        )
        sharedViewModel.placeSelectedEvents.observe(
            viewLifecycleOwner,
            PlaceSelectedObserver(this)
        )
        // A tapped pickup or destination marker opens that field for editing.
        sharedViewModel.driverProfiles.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { selected ->
                viewModel.addressViewModel.onAddressFieldSelected(selected.addressFieldType)
                // Switching to address mode first and then publishing the event means observers
                // read the updated contentMode.
                viewModel.showAddressMode()
                viewModel.navigationEventLiveData.value = Event(ScreenVisibilityStateUpdatedEvent(viewModel.contentMode))
            }
        }

        viewModel.pickupViewModel.states.observe(
            viewLifecycleOwner, SearchResultForwarder(this)
        )

        sharedViewModel.addressEvents.observe(viewLifecycleOwner, AddressEventObserver(this))

        viewModel.pickupViewModel.bannerEvents.observe(
            viewLifecycleOwner, BannerObserver()
        )

        // The adapter fetches its suggestion list through a reference to the address view model.
        autoCompleteAdapter = AddressSuggestionAdapter(
            GetSuggestionListRef(viewModel.addressViewModel)
        )

        viewModel.navigationEventLiveData.observe(
            viewLifecycleOwner,
            PickupStateObserver(this)
        )

        // The toolbar's navigation button is handled by PickupClickListener.
        binding.searchToolbar.setNavigationOnClickListener(PickupClickListener(this))

        binding.resultsList.adapter = autoCompleteAdapter

        // Touching the results list is handled by HideKeyboardTouchListener.
        binding.resultsList.addOnItemTouchListener(HideKeyboardTouchListener())

        // toSearchItem gets the pickup-clearing listener, which matches onAddressFieldFocused
        // marking toSearchItem pressed for the pickup field.
        binding.toSearchItem.setOnClickListener(ClearPickupFieldClickListener(this))
        binding.fromSearchItem.setOnClickListener(ClearDestinationFieldClickListener(this))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Listeners are detached before super.onPause, so a paused screen keeps no field focus and
        // no suggestion observers.
        detachListeners()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Each resume calls onNavigate with null.
        viewModel.onNavigate(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the sheet offset is saved; the content mode is read back from the activity-scoped
        // view model.
        outState.putFloat(BOTTOM_SHEET_EXPANSION_PROGRESS, bottomSheetProgress)
        super.onSaveInstanceState(outState)
    }

    /**
     * On every text change the text is trimmed and suggestions are fetched for it, so "  Main St "
     * is looked up as "Main St".
     */
    val textWatcher =
        object : SimpleTextWatcher() {
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                charSequence.toString().trim().let {
                    viewModel.addressViewModel.fetchSuggestions(it)
                }
            }
        }

    /**
     * The field type comes from the view's tag; a null view or a tag that is not an
     * AddressFieldType passes null. The two pressed states then mirror whichever field the address
     * view model now reports.
     */
    fun onAddressFieldFocused(view: View?, trackEvent: () -> Unit) {
        viewModel.addressViewModel.setAddressFieldType(view?.tag as? AddressFieldType)

        binding.toSearchItem.isPressed = viewModel.addressViewModel.isPickup()
        binding.fromSearchItem.isPressed = viewModel.addressViewModel.isDestination()

        trackEvent()

        // The keyboard is shown only when a focused view was passed in.
        if (view != null) {
            view.showKeyboard()
        }
    }

    /** Back to the pickup content: the fields lose their focus and listeners. */
    fun showPickupMode() {
        detachListeners()
        view?.hideKeyboard()
    }

    fun detachListeners() {
        // Both fields lose focus and their pressed look before their focus listeners are removed.
        binding.toSearchItem.clearSearchFocus()
        binding.fromSearchItem.clearSearchFocus()

        binding.toSearchItem.setSearchFocusChangeListener(null)
        binding.fromSearchItem.setSearchFocusChangeListener(null)

        // Suggestion observers are removed only if they were registered with the view's lifecycle
        // owner, and this needs a live view.
        viewModel.addressViewModel.suggestionItemsLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Converts missing fragment arguments into an IllegalStateException that names the fragment.
     */
    private class FragmentArgumentsProducer(private val fragment: Fragment) {
        fun get() = fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments"
        )
    }

    /**
     * Forwards only focus gains to the callback; losing focus is ignored.
     */
    class AddressFocusListener(
        private val onAddressFocus: (View) -> Unit
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                onAddressFocus(view)
            }
        }
    }

    /**
     * Loading always blocks this screen.
     */
    override fun isLoadingBlocking(): Boolean {
        return true
    }
}

/** Takes the focus and the pressed look off a search field. */
fun SearchItemView.clearSearchFocus() {
    // Clearing the edit text's focus alone would leave the item looking pressed, so the pressed
    // state is reset as well.
    editText.clearFocus()
    isPressed = false
}
