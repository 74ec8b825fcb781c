package app.booking.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking.offer.CheckoutViewModel
import app.util.ViewModelFactory

/**
 * A new provider per call is fine, since the store keeps one instance per class across calls.
 */
class PaymentViewModelProvider(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<CheckoutViewModel>
) {
    // Reuses the stored instance under the default key, or creates and stores a new one
    operator fun invoke(): CheckoutViewModel =
        ViewModelProvider(store, factory).get(CheckoutViewModel::class.java)

}
