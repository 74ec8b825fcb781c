/*
 * This is the contract for the offer screen's view model. It exposes LiveData for the payment
 * method, the offer rows, the book button, loading, price, and promo and coupon visibility. Screen
 * steps use suspend confirmBooking, refreshOfferList, requestAddressChange and the fare use case.
 * Four read-only properties have default getters that return existing mutable ones, so
 * implementers supply only the mutable state.
 */
package app.booking.offer

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import f.a.b.f.paymentmethods.cashonly.SelectedPaymentMethodViewModel
import app.dialog.NavigationListener
import com.belronex.core.presentation.AddressFieldType
import domain.usecase.fare.FetchOfferFareUseCase

interface OfferViewModel : NavigationListener {
    val fleetSelection: MutableLiveData<SelectedPaymentMethodViewModel>
    val offerItems: MutableLiveData<List<OfferListItem>>
    val isBookEnabled: MutableLiveData<Boolean>
    val isLoading: MutableLiveData<Boolean>
    val carImage: LiveData<Drawable?>
    val isCostVisible: MutableLiveData<Boolean>
    val priceText: MutableLiveData<CharSequence?>
    val isPromoCodeVisible: MutableLiveData<Boolean>
    val isCouponVisible: MutableLiveData<Boolean>
    // the names the screen's binding (FragmentOfferBinding) reads the same state under
    val selectedPaymentMethod: LiveData<SelectedPaymentMethodViewModel> get() = fleetSelection
    val bookButtonVisible: LiveData<Boolean> get() = isBookEnabled
    val loadingVisible: LiveData<Boolean> get() = isLoading
    val offerInfoVisible: LiveData<Boolean> get() = isCostVisible
    val contentVisible: LiveData<Boolean>
    val loadingPlaceholderVisible: LiveData<Boolean>
    val calendarButtonVisible: LiveData<Boolean>
    val calendarAdded: LiveData<Boolean>
    val noteAdded: LiveData<Boolean>
    val paymentMethodEndIcon: LiveData<Drawable?>
    // what the screen's steps (BookingConfirmedContinuation, FetchFareContinuation, the address continuations) call
    val fetchFareUseCase: FetchOfferFareUseCase
    /**
     * Being suspend, this can only be called from a coroutine or another suspend function.
     */
    suspend fun confirmBooking()
    fun refreshOfferList()
    /**
     * Callers that omit reopen get true.
     */
    fun requestAddressChange(fieldType: AddressFieldType, reopen: Boolean = true)
}
