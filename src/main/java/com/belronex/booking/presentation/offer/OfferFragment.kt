/*
 * Drives the offer screen by binding FragmentOfferBinding to OfferViewModelImpl and turning button
 * taps into analytics events plus view model calls. It reacts to the view model's one-shot events
 * by closing or refreshing the shared offer state or by showing a Google Pay prompt. The view
 * model comes from the activity's store, so it outlives this fragment's view. Google Pay results
 * return through onActivityResult under a private request code and are forwarded as JSON. The view
 * model is refreshed on every start and again on every resume.
 */
package com.belronex.booking.presentation.offer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import com.google.android.gms.wallet.PaymentData
import app.ui.binding2.FragmentOfferBinding
import app.booking.ui.BaseTooltipFragment
import app.booking.offer.OfferListAdapter
import app.booking.offer.OfferViewModelImpl
import app.common.UnitObserver
import app.passenger.core.analytics.events.ConfirmOfferSelected
import app.analytics.booking.CreateBookingSelected
import app.booking.core.model.Fleet2
import app.passenger.core.analytics.events.PayWithCardSelected
import app.analytics.booking.PrebookSelected
import app.ui.state.PanelState
import app.passenger.ui.trackEvent
import app.dialog.CustomConfirmationDialog
import com.crossstreetcars.passengerapp.booking.R

class OfferFragment :
    BaseTooltipFragment<OfferViewModelImpl>(OfferViewModelImpl::class.java) {
    lateinit var adapter: OfferListAdapter

    /**
     * Using the activity's store lets the view model survive recreation of the fragment and be
     * shared with other users of that store.
     */
    override val viewModelStoreOwner: ViewModelStore get() = requireActivity().viewModelStore

    override fun getBannerWidth(): PanelState = viewModel.panelState

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the payment-data request are handled, and any result code other than
        // RESULT_OK, including a cancel, is dropped.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null intent, or an intent with no payment data, is skipped.
                    data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let { p ->
                            viewModel.googlePayPayment(p.toJson())
                        }
                    }
                }
            }
        }
    }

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
        // The adapter keeps the getter, so it reads the list the view model holds at the time of
        // each call.
        adapter = OfferListAdapter(viewModel::getOfferViewModelList)

        binding.offerItemsRecycler.adapter = adapter
        binding.bookButton.setOnClickListener {
            // A set scheduled time makes this a prebooking
            val event = if (viewModel.scheduledTime != null) PrebookSelected else CreateBookingSelected
            viewModel.trackEvent(viewModel.analytics, event)
            // With no payment method the tap opens the picker; the method chosen there books.
            if (viewModel.paymentMethod == null) {
                viewModel.onSelectPaymentMethod(forBooking = true)
            } else {
                viewModel.createBooking()
            }
        }
        binding.dismissButton.setOnClickListener {
            viewModel.trackEvent(viewModel.analytics, Fleet2)
            viewModel.onDismiss()
        }
        binding.addFavouriteButton.setOnClickListener {
            // The tap does nothing when the view model has no address.
            viewModel.address?.let { a -> viewModel.onAddFavourite(a) }
        }
        binding.cancelButton.setOnClickListener {
            // The tap does nothing when there is no secondary action or when that action has no
            // click handler.
            viewModel.secondaryAction?.onClick?.invoke()
        }
        binding.confirmButton.setOnClickListener {
            viewModel.trackEvent(viewModel.analytics, ConfirmOfferSelected)
            viewModel.onConfirm()
        }
        binding.payWithCardButton.setOnClickListener {
            viewModel.trackEvent(viewModel.analytics, PayWithCardSelected)
            viewModel.onPayWithCard()
        }
        binding.paymentMethodButton.setOnClickListener { viewModel.onSelectPaymentMethod() }
        binding.noteButton.setOnClickListener { viewModel.onNotesSelected() }
        binding.calendarButton.setOnClickListener { viewModel.onDateSelected() }
        binding.priceButton.setOnClickListener { viewModel.onCouponsSelected() }
        binding.offerInfoView.setOnClickListener { viewModel.onOfferInfoSelected() }

        // A completed offer closes the offer and then refreshes shared state, while the closed
        // event below only closes it.
        viewModel.offerCompletedEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                sharedViewModel.closeOffer()
                sharedViewModel.refresh()
            }
        })
        viewModel.showGooglePayDialogEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // The dialog's buttons, its cancel and its show all report to the view model,
                // which decides what follows.
                CustomConfirmationDialog(
                    context = context,
                    iconResId = com.crossstreetcars.passengerapp.R.drawable.ic_google_pay_banner,
                    titleResId = com.crossstreetcars.passengerapp.R.string.google_pay_dialog_title,
                    messageResId = com.crossstreetcars.passengerapp.R.string.google_pay_dialog_description,
                    positiveBtnTxtResId = com.crossstreetcars.passengerapp.R.string.google_pay_primary_button,
                    negativeBtnTxtResId = com.crossstreetcars.passengerapp.R.string.google_pay_secondary_button,
                    positiveBtnCallback = viewModel::onGooglePayAccepted,
                    negativeBtnCallback = viewModel::onGooglePayDeclined,
                    onCancelCallback = viewModel::onGooglePayDialogStateChanged,
                    onShowCallback = viewModel::onGooglePayDialogShown,
                ).show()
            }
        })
        viewModel.offerClosedEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { sharedViewModel.closeOffer() }
        })
        // An observer keeps actionEvent active for as long as the view lives, because LiveData
        // counts as active only while it has a started observer.
        viewModel.actionEvent.observe(viewLifecycleOwner, UnitObserver())

        // Address field taps on the shared view model become address change requests for that
        // field's type.
        sharedViewModel.addressFieldClickedEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { f -> viewModel.requestAddressChange(f.addressFieldType) }
        })

        // Shared state is refreshed each time the view is created, not only when an offer
        // completes.
        sharedViewModel.refresh()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh2()
    }

    /**
     * Bringing the fragment forward runs refresh here and then onRefresh2 in onResume, in that
     * order.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    companion object {
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 555
    }
}
