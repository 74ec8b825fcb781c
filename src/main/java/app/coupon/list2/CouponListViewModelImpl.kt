/*
 * Base view model for a coupon list: it loads coupons, turns them into rows and publishes the rows
 * through LiveData. onNavigate clears its state and selects tab 2 during the load. It then selects
 * tab 0 with fresh rows, or tab 1 after onLoadFailed. redeemCode redeems a typed code and, on
 * failure, posts a dialog error event. Subclasses supply the row mapping, the adapter update and
 * the hooks for load and redeem results.
 */
package app.coupon.list2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.result.DataState
import app.dialog.TabViewModel
import app.domain.model.coupon.Coupon2
import app.coupons.usecase.RedeemCouponCodeUseCase
import app.util.ErrorActionListener
import app.util.GenericDialogErrorEvent
import app.util.PromoCodeAlreadyAppliedError
import app.util.PromoCodeExpiredError
import app.util.PromoCodeInvalidError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CouponListViewModelImpl(
    application: Application,
    private val redeemCouponCodeUseCase: RedeemCouponCodeUseCase,
    val onDismiss:()->Unit,
): TabViewModel(application), CouponListViewModel,ErrorActionListener {
    /**
     * Coupons loaded or redeemed so far; refreshItems rebuilds the rows from this list.
     */
    protected val coupons = mutableListOf<Coupon2>()
    /**
     * Working rows rebuilt by refreshItems before a copy goes to couponItemsLiveData.
     */
    protected val couponItems = mutableListOf<CouponListItem>()
    val couponItemsLiveData = MutableLiveData<List<CouponListItem>>()

    /**
     * The rows as last published: what the list's adapter shows.
     */
    @JvmName("getCouponRows")
    fun getCoupons(): List<CouponListItem> = couponItemsLiveData.value.orEmpty()


    /**
     * Resetting closes the view through the onDismiss callback given by the owner.
     */
    override fun onReset() {
        onDismiss()
    }

    /**
     * Runs on the main thread: selectTab sets LiveData values, and the load suspends off it.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        viewModelScope.launch(Dispatchers.Main) {
            // Both lists are cleared first, so a repeated navigation does not append to the
            // previous load.
            coupons.clear()
            couponItems.clear()
            selectTab(2)
            when(val result = loadCoupons()) {
                is DataState.Success->{
                    with(coupons) {
                        addAll(result.data)
                        refreshItems()
                        // Tab 0 is selected only after refreshItems has posted the new rows.
                        selectTab(0)
                    }
                }
                is DataState.Error->{
                    onLoadFailed()
                    selectTab(1)
                }
            }
        }
    }

    /**
     * onSecondaryAction runs before the request. On success, onDismissed runs and the new coupons
     * are appended. Rows are not rebuilt here: that is left to onCouponsRedeemed, which receives
     * only the added coupons.
     */
    open suspend fun redeemCode(couponCode:String) {
            onSecondaryAction()
            when (val result = redeemCouponCodeUseCase.invoke(couponCode)) {
                is DataState.Success->{
                    onDismissed()
                    coupons.addAll(result.data)
                    onCouponsRedeemed(result.data)
                }
                is DataState.Error -> {
                    // On failure, onPrimaryAction and onRedeemFailed run before the error event is
                    // posted; a null error or an unlisted code gives the generic dialog event.
                    onPrimaryAction()
                    onRedeemFailed()
                    // Maps the coupon service error code to the dialog to show
                    errorEvents.postValue(Event(
                        when(result.error?.code) {
                            "COUPON-SERVICE-01"-> PromoCodeInvalidError
                            "COUPON-SERVICE-02"-> PromoCodeExpiredError
                            "COUPON-SERVICE-03"-> PromoCodeAlreadyAppliedError
                            else -> GenericDialogErrorEvent()
                        }
                    ))
                }
            }
    }

    /**
     * Replaces the rows with the mapping of all coupons, then lets the subclass update its adapter
     * before publishing. getCoupons returns the previous rows until the posted value is delivered.
     */
    protected fun refreshItems() {
        couponItems.apply {
            clear()
            addAll(mapCouponsToItems(coupons))
            updateAdapter()
            // postValue delivers on the main thread, so this can be called from the IO coroutine.
            // A copy is published, so the shown rows change only as observers are told.
            couponItemsLiveData.postValue(toList())
        }
    }

    /**
     * updateAdapter runs inside refreshItems after the rows are rebuilt and before they are
     * published. mapCouponsToItems maps the whole coupon list to rows.
     */
    protected abstract fun updateAdapter()
    protected abstract fun mapCouponsToItems(coupons:List<Coupon2>):List<CouponListItem>
    /**
     * onLoadFailed runs before tab 1 is selected, and onRedeemFailed runs after onPrimaryAction.
     */
    protected abstract fun onLoadFailed()
    protected abstract fun onCouponsRedeemed(addedCoupons:List<Coupon2>)
    protected abstract fun onRedeemFailed()

}
