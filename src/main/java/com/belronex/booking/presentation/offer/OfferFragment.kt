package com.belronex.booking.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import app.ui.binding2.FragmentOfferBinding
import app.booking.ui.BaseTooltipFragment
import app.booking.offer.OfferListAdapter
import app.booking.offer.OfferViewModelImpl
import app.common.UnitObserver
import app.passenger.core.analytics.events.ConfirmOfferSelected
import app.analytics.booking.CreateBookingSelected
import app.passenger.core.analytics.events.PayWithCardSelected
import app.analytics.booking.PrebookSelected
import app.passenger.ui.trackEvent
import com.crossstreetcars.passengerapp.booking.R

class OfferFragment :
    BaseTooltipFragment<OfferViewModelImpl>(OfferViewModelImpl::class.java) {
    lateinit var adapter: OfferListAdapter

    /**
     * The view model comes from the activity's store, so its state outlives this fragment's view
     * and instance.
     */
    override val viewModelStoreOwner: ViewModelStore get() = requireActivity().viewModelStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: FragmentOfferBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        adapter = OfferListAdapter(viewModel::getOfferViewModelList)

        binding.offerItemsRecycler.adapter = adapter
        // The event is tracked before branching, so it is sent whether the tap books or first asks
        // for a payment method.
        binding.bookButton.setOnClickListener {
            // A set scheduled time makes this a prebooking
            val event = if (viewModel.scheduledTime != null) PrebookSelected else CreateBookingSelected
            viewModel.trackEvent(viewModel.analytics, event)
            // With no payment method the tap only opens the picker. Booking needs a second tap.
            if (viewModel.paymentMethod == null) {
                viewModel.onSelectPaymentMethod()
            } else {
                viewModel.createBooking()
            }
        }
        binding.paymentMethodButton.setOnClickListener { viewModel.onSelectPaymentMethod() }

        // On completion the panel closes and shared state is reloaded.
        viewModel.offerCompletedEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                closeOffer()
                sharedViewModel.onRefresh()
            }
        })
        viewModel.offerClosedEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { closeOffer() }
        })
        // Runs on each view creation. The view model refreshes on every start and onRefresh2 runs
        // on every resume, in that order.
        sharedViewModel.onRefresh()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    /** Back to the pickup panel the offer was opened from. */
    private fun closeOffer() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    companion object {
        /**
         * Must match the request code used to start the payment flow. Results with other codes
         * fall through.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 555
    }
}
