package app.booking.callbacks

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.booking.offer.CheckoutViewModel
import app.util.ViewModelFactory

/** Provides the [CheckoutViewModel] held in [store], creating it with [factory] when absent. */
internal class BookingViewModelProvider2(
  private val store: ViewModelStore,
  private val factory: ViewModelFactory
) : () -> CheckoutViewModel {
  /**
   * Returns the store's existing instance, and factory runs only when none exists. It uses the
   * same key as BookingViewModelLazy.
   */
  override fun invoke(): CheckoutViewModel =
    ViewModelProvider(store, factory).get(CheckoutViewModel::class.java)
}
