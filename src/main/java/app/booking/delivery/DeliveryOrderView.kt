package app.booking.delivery

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel
import app.dialog.NavigationListener
import r.s.s

/**
 * Also a NavigationListener, so implementations must handle its navigation callbacks too.
 */
interface DeliveryOrderView : NavigationListener {
    /**
     * Only isButtonEnabled is a LiveData; the other state uses s.
     */
    val isButtonEnabled: LiveData<Boolean>
    val pickupAddress: s<String>
    val deliveryAddress: s<String>
    val isFareVisibleState: s<Boolean>
    val paymentOption: s<SelectedPaymentMethodViewModel>
    val fareIcon: s<Drawable>
    val fareDescription: s<CharSequence>
    val deliveryInfo: s<DeliveryInfoViewModel>
    val orderNumber: s<String>
}
