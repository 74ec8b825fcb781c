package app.booking.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking.delivery.DeliveryOrderViewModelImpl
import app.util.ViewModelFactory

/**
 * Each call builds a provider, but the store yields one shared instance until it is cleared.
 */
class BookingViewModelProvider(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory
) {
    // Reuses the stored instance under the default key, or creates and stores a new one
    operator fun invoke(): DeliveryOrderViewModelImpl =
        ViewModelProvider(store, factory).get(DeliveryOrderViewModelImpl::class.java)

}
