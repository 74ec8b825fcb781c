/*
 * Drives the delivery order form, whose data-bound layout shows an activity-scoped view model.
 * Button clicks are forwarded to that view model. The confirm button checks four required fields,
 * then either opens payment selection or sends the request on an IO coroutine. Validation results
 * travel as Events through dialogEvents, and their observer sets each field's inline error and
 * scrolls to the first invalid field. A returned Google Pay result is turned into JSON and passed
 * to RequestGooglePayPaymentMethod. The binding must be assigned in onCreateView before any
 * listener, observer or setFieldError runs.
 */
package com.belronex.booking.presentation.delivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.textfield.TextInputLayout
import app.core.common.analytics.events.DefaultTrackingEvents
import app.core.common.analytics.events.DeliveryTrackingEvents
import app.booking.delivery.DeliveryFormValidationViewModel
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.booking.delivery.PrepareAndSendDeliveryRequest
import app.booking.delivery.RequestGooglePayPaymentMethod
import app.passenger.ui.trackEvent
import app.booking.ui.BaseTooltipFragment
import app.common.Event
import app.ui.binding2.FragmentDeliveryOrderBinding
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryOrderFragment : BaseTooltipFragment<DeliveryOrderViewModelImpl>(
    DeliveryOrderViewModelImpl::class.java
) {
    companion object {

        const val DEFAULT_VALUE = 0;
    }

    /**
     * With this mode the window resizes when the soft keyboard opens instead of being covered by
     * it.
     */
    override fun getSoftInputMode(): Int? {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Returns the activity's store instead of the fragment's, so a view model obtained from it
     * lives as long as the activity and can be shared with other fragments of that activity.
     */
    override val viewModelStoreOwner: ViewModelStore get() = requireActivity().viewModelStore

    /**
     * Assigned in onCreateView; the click listeners, observers and setFieldError all read it, so
     * none of them may run earlier.
     */
    lateinit var binding: FragmentDeliveryOrderBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the Google Pay payment sheet
        if (requestCode == 555 && resultCode == Activity.RESULT_OK && data != null) {
            // getFromIntent can return null, and in that case nothing is sent.
            val paymentData = PaymentData.getFromIntent(data)
            paymentData?.let {
                val paymentDataJson = it.toJson()
                // The JSON is produced on the main thread and the request runs on IO in
                // viewModelScope, so it is tied to the view model's lifetime, not to this
                // fragment's.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    RequestGooglePayPaymentMethod(viewModel, paymentDataJson)()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super runs first for its own setup, but the view this method returns is the data-bound
        // root, not the base class's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_delivery_order, container, false
        )
        with(binding) {
            // Lets LiveData expressions in the layout update only while the view's lifecycle is
            // active.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DeliveryOrderFragment.viewModel
            toolbar.setNavigationOnClickListener {
                this@DeliveryOrderFragment.viewModel.requestDismiss()
            }
            // Each field click first marks that field valid and re-emits the form state, so the
            // dialogEvents observer removes its inline error; then the matching editor opens.
            pickupAddressButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.run {
                    fareInfo.isPickupValid = true
                    dialogEvents.value = Event(fareInfo)
                    onRequestEditPickupAddress()
                }
            }
            deliveryAddressButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.run {
                    fareInfo.isDeliveryValid = true
                    dialogEvents.value = Event(fareInfo)
                    onRequestEditDeliveryAddress()
                }
            }
            // Does nothing when there is no payment selection or it has no click handler.
            paymentMethodButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.paymentSelection?.let {
                    it.onClick?.invoke()
                }
            }
            dateButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.goToDateSelection()
            }
            orderTypeButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.run {
                    fareInfo.isDeliveryTypeValid = true
                    dialogEvents.value = Event(fareInfo)
                    onRequestDeliveryTypeSelector()
                }
            }
            // Only clears the customer-name error; no editor is opened.
            fragmentDeliveryOrderCustomerNameTextInputLayout.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.run {
                    fareInfo.isCustomerNameValid = true
                    dialogEvents.value = Event(fareInfo)
                }
            }
            confirmButton.setOnClickListener {
                this@DeliveryOrderFragment.viewModel.run {
                    // Picks DeliveryTrackingEvents.event when a scheduled date exists, otherwise
                    // DefaultTrackingEvents.event; the elvis operator also falls back to the
                    // default if the delivery event is null.
                    trackEvent(
                        analytics,
                        analyticsEvent =
                        (if (scheduledDate != null) DeliveryTrackingEvents.event else null)
                            ?: DefaultTrackingEvents.event
                    )

                    // The validation object is replaced, so flags set by earlier clicks are
                    // discarded; each failed check below sets its own flag to false.
                    fareInfo = DeliveryFormValidationViewModel()
                    var isValid = true

                    if (pickupAddressText.value == null) {
                        fareInfo.isPickupValid = false
                        isValid = false
                    }
                    if (deliveryAddressText.value == null) {
                        fareInfo.isDeliveryValid = false
                        isValid = false
                    }
                    // A null deliveryInfo, a null name and an empty name all count as missing; the
                    // order-type check below works the same way.
                    if (deliveryInfo.value?.customerName.isNullOrEmpty()) {
                        fareInfo.isCustomerNameValid = false
                        isValid = false
                    }
                    if (deliveryInfo.value?.orderType.isNullOrEmpty()) {
                        fareInfo.isDeliveryTypeValid = false
                        isValid = false
                    }
                    // An event is emitted only for an invalid form.
                    if (!isValid) {
                        dialogEvents.value = Event(fareInfo)
                    }
                    if (isValid) {
                        // A valid form with no payment method opens the payment selection instead
                        // of sending the request.
                        if (paymentMethod == null) {
                            paymentSelection?.let {
                                it.onClick?.invoke()
                            }
                        } else {
                            viewModelScope.launch(Dispatchers.IO) {
                                PrepareAndSendDeliveryRequest(this@run)()
                            }
                        }
                    }
                }
            }
            // Only content returned by getContentIfNotHandled triggers navigation, and that
            // content itself is not used.
            this@DeliveryOrderFragment.viewModel.effects.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled()?.let {
                    sharedViewModel.navigate()
                }
            }
            this@DeliveryOrderFragment.viewModel.dialogEvents.observe(viewLifecycleOwner) {
                // Only the first invalid field, in call order, is scrolled to. Example: pickup
                // valid, delivery and name invalid, type valid. Pickup is cleared and returns
                // false. Delivery shows its error, scrolls and returns true. Name shows its error
                // but gets shouldScrollToField false. Type is cleared.
                it.getContentIfNotHandled()?.let { formValidity ->
                    var shouldScroll =
                        setFieldError(binding.fragmentDeliveryOrderPickupAddressTextInputLayout, !formValidity.isPickupValid, true)
                    // The trailing || shouldScroll keeps the flag true once it is set, because a
                    // later field that is not scrolled to returns false.
                    shouldScroll = setFieldError(binding.fragmentDeliveryOrderDeliveryAddressTextInputLayout, !formValidity.isDeliveryValid, !shouldScroll) || shouldScroll
                    shouldScroll = setFieldError(binding.fragmentDeliveryOrderCustomerNameTextInputLayout, !formValidity.isCustomerNameValid, !shouldScroll) || shouldScroll
                    setFieldError(binding.fragmentDeliveryOrderTypeTextInputLayout, !formValidity.isDeliveryTypeValid, !shouldScroll)
                }
            }
            this@DeliveryOrderFragment.viewModel.onNavigate(null)
        }
        return binding.root
    }

    /**
     * Skips unbinding when onCreateView never set binding, because a lateinit property throws if
     * it is read before assignment.
     */
    override fun onDestroy() {
        if (::binding.isInitialized) unbindDrawables(binding.root)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.refresh()
    }

    /**
     * Returns true only when the field's error is shown and scrolled to.
     */
    fun setFieldError(
        textInputLayout: TextInputLayout,
        shouldShowError: Boolean,
        shouldScrollToField: Boolean
    ): Boolean {
        if (shouldShowError) {
            // Every invalid field shows the same message.
            textInputLayout.error = getString(com.crossstreetcars.passengerapp.R.string.delivery_form_inline_error_message)
            if (shouldScrollToField) {
                // Scrolls to the layout's top, which is measured relative to its own parent.
                binding.scrollView.scrollTo(0, textInputLayout.top)
                return true
            }
            return false
        }
        // Setting the error to null removes a message left by an earlier failed check.
        textInputLayout.error = null
        return false
    }
}
