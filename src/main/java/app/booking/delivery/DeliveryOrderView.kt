package app.booking.delivery

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel
import app.dialog.NavigationListener
import androidx.lifecycle.MutableLiveData

/**
 * Also a NavigationListener, so implementations must handle its navigation callbacks too.
 */
interface DeliveryOrderView : NavigationListener {
    /**
     * Only isLoading is read-only; the other state is mutable.
     */
    val isLoading: LiveData<Boolean?>
    val isPreBookingEnabled: MutableLiveData<Boolean>
    val pickupAddressText: MutableLiveData<String>
    val deliveryAddressText: MutableLiveData<String>
    val scheduledDateText: MutableLiveData<String>
    val paymentOption: MutableLiveData<SelectedPaymentMethodViewModel>
    val paymentArrowIcon: MutableLiveData<Drawable>
    val fareDescription: MutableLiveData<CharSequence>
    var deliveryInfo: MutableLiveData<DeliveryInfoViewModel>

    /** An error dialog was closed: the form is cleared and the screen leaves. */
    fun onErrorDismissed()
}
