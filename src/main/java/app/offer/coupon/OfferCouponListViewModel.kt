/*
 * Runs a coupon picker for the current offer. It loads coupons with a preselected one and fails
 * unless the current offer also loads. It then shows the coupon rows between a "none" row at the
 * top and an add-code action row at the bottom. Tapping a row changes selectedCoupon. A coupon
 * redeemed through the input dialog is inserted above the action row and selected. Confirming
 * stores selectedCoupon and then runs the selection and dismiss callbacks.
 */
package app.offer.coupon

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.CouponSelectedEvent
import app.analytics.booking.DismissEvent
import app.analytics.booking.NoneSelectedEvent
import app.analytics.booking.PrimaryActionEvent
import app.analytics.booking.RefreshEvent
import app.analytics.booking.SecondaryActionEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.GenericInputEvent
import app.common.error.AppError
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.common.letIfBothNotNull
import app.common.result.DataState
import app.coupon.list2.CouponActionBottomSheetViewModel
import app.coupon.list2.CouponItemBottomSheetViewModel
import app.coupon.list2.CouponListItem
import app.coupon.list2.CouponListViewModelImpl
import app.coupons.usecase.CouponsWithSelectionUseCase
import app.coupons.usecase.RedeemCouponCodeUseCase
import app.booking.coupon.SetCurrentSelectedCouponUseCase
import app.dialog.ConfirmOption
import app.domain.model.coupon.Coupon2
import app.domain.model.coupon.CouponType
import domain.usecase.currentoffer.FetchCurrentOfferUseCase
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState
import app.util.PromoCodesLoadingState
import app.util.getString
import app.util.getFormattedString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model for screen with list of coupons.
 * */
class OfferCouponListViewModel(
    application: Application,
    redeemCouponCodeUseCase: RedeemCouponCodeUseCase,
    onDismiss: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val fetchCouponsWithSelectionUseCase: CouponsWithSelectionUseCase,
    private val setCurrentSelectedCouponUseCase: SetCurrentSelectedCouponUseCase,
    private val fetchCurrentOfferUseCase: FetchCurrentOfferUseCase,
    private val percentFormatter: PercentFormatter,
    private val priceFormatter: HistoryPriceFormatter,
    private val onCouponSelected: () -> Unit
) : CouponListViewModelImpl(application, redeemCouponCodeUseCase, onDismiss) {

    /**
     * Currently selected coupon, if any.
     * */
    var selectedCoupon: Coupon2? = null

    /**
     * fleetId of the current offer; only redeemed coupons of this fleet, or of every fleet, are added to the list.
     * Null when the offer could not be fetched.
     */
    private var currentOfferCode: String? = null

    /**
     * Posted by the add-code action row built in updateAdapter to open the promo code input
     * dialog.
     */
    val addCouponDialogEvents = MutableLiveData<Event<GenericInputEvent>>()

    /**
     * One enabled option is built at construction, and its callback reads selectedCoupon at tap
     * time, not at build time.
     */
    val confirmButtonState: MutableLiveData<ConfirmOption> =
        MutableLiveData<ConfirmOption>().apply {
            value = ConfirmOption(
                text = getString(R.string.add_promo_code_done),
                isEnabled = true,
                onSelected = {
                    viewModelScope.launch(Dispatchers.Main) {
                        setCurrentSelectedCouponUseCase.set(selectedCoupon)
                    }.invokeOnCompletion {
                        // Completion handlers run whether the job ends normally, fails or is
                        // cancelled, so both callbacks follow the set call even if it throws.
                        onCouponSelected()
                        onDismiss()
                    }
                }
            )
        }

    /**
     * These four base-class hooks only send one fixed analytics event each.
     */
    override fun onPrimaryAction() {
        trackEvent(trackAnalyticsEventUseCase, PrimaryActionEvent)
    }

    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, RefreshEvent)
    }

    override fun onSecondaryAction() {
        trackEvent(trackAnalyticsEventUseCase, SecondaryActionEvent)
    }

    override fun onDismissed() {
        trackEvent(trackAnalyticsEventUseCase, DismissEvent)
    }

    /**
     * A coupons error is returned as is. Otherwise the current offer must also load, so a missing
     * offer turns the whole load into an error even though coupons were fetched.
     */
    override suspend fun loadCoupons(): DataState<List<Coupon2>> {
        val result = fetchCouponsWithSelectionUseCase.fetchCoupons()

        val couponSelection = when (result) {
            is DataState.Success -> result.data
            is DataState.Error -> return result
        }
        // This is set before the offer check, so it stays updated even when this load then returns
        // an error.
        selectedCoupon = couponSelection.coupon

        val currentOfferResult = hasValidCurrentOffer()

        return if (currentOfferResult) {
            DataState.Success(couponSelection.coupons)
        } else {
            DataState.Error(AppError("No current fleet selected"))
        }
    }

    override fun mapCouponsToItems(coupons: List<Coupon2>): List<CouponListItem> {
        return coupons.map { toListItem(it) }
    }

    override fun onCouponsRedeemed(addedCoupons: List<Coupon2>) {
        // Clear previous selection.
        couponItems.filterIsInstance<CouponItemBottomSheetViewModel>()
            .forEach { it.isSelected = false }

        // Do not add other coupons.
        val newCoupon = addedCoupons.firstOrNull { it.fleetId == null || it.fleetId == currentOfferCode }

        newCoupon?.let {
            selectedCoupon = it
            // The insert goes before the last row, the add-code action row. Rows [None, A, B, Add]
            // (size 4) take the new coupon at index 3, giving [None, A, B, New, Add]. An empty
            // list would give index -1 and throw.
            couponItems.add(couponItems.size - 1, toListItem(it))
            // A copy is posted, so observers never hold the mutable backing list.
            couponItemsLiveData.value = couponItems.toList()
        }
    }

    override fun onRedeemFailed() {}

    override fun onLoadFailed() {
        errorEvents.value = Event(GenericDialogErrorEvent())
        onDismiss()
    }

    /**
     * The "none" row goes at index 0 and the action row at the end. That is why index 0 means no
     * coupon in selectCouponAt and why onCouponsRedeemed inserts at size - 1.
     */
    override fun updateAdapter() {
        // Add default "none" value.
        couponItems.add(
            0,
            CouponItemBottomSheetViewModel(
                null,
                getString(R.string.no_promo_code_default_value_input),
                { index ->
                    trackEvent(trackAnalyticsEventUseCase, NoneSelectedEvent)
                    selectCouponAt(index)
                },
                selectedCoupon == null
            )
        )

        couponItems.add(
            CouponActionBottomSheetViewModel(
                text = getString(R.string.add_promo_code_link),
                onClick = {
                    addCouponDialogEvents.value = Event(
                        GenericInputEvent(
                            title = getString(R.string.promo_code_addition_dialog_title),
                            hint = getString(R.string.promo_code_addition_dialog_input),
                            onPositiveAction = {
                                loaderEvents.value = Event(PromoCodesLoadingState)
                                viewModelScope.launch(Dispatchers.Main) {
                                    redeemCode(it)
                                }.invokeOnCompletion {
                                    // This runs however the redeem job ends, so the promo-code
                                    // loading state is always replaced by the generic one.
                                    loaderEvents.value = Event(GenericLoadingState)
                                }
                            }
                        )
                    )
                }
            )
        )
    }

    /**
     * Updates selection at given coupon position. Note, position is 1-based, and zero is reserved for None selection.
     * */
    fun selectCouponAt(position: Int) {
        // Check exact type.
        val newSelection =
            couponItems.getOrNull(position)
                .takeIf { it is CouponItemBottomSheetViewModel }
                ?.let {
                    // Rows map back to coupons by id. The "none" row has a null id, so it yields
                    // null unless a coupon also has one. The action row or an out-of-range
                    // position also yields null.
                    val itemId = (it as CouponItemBottomSheetViewModel).id
                    coupons.find { coupon -> coupon.id == itemId }
                }

        // The compare uses equals, so tapping the already selected row skips refreshItems.
        if (selectedCoupon != newSelection) {
            selectedCoupon = newSelection

            refreshItems()
        }
    }

    /**
     * Only a Success result returns true and stores its fleetId for the onCouponsRedeemed filter.
     * Any other result clears it.
     */
    private suspend fun hasValidCurrentOffer(): Boolean {
        return when (val result = fetchCurrentOfferUseCase.fetch()) {
            is DataState.Success -> {
                currentOfferCode = result.data.fleetId

                true
            }
            else -> {
                currentOfferCode = null
                false
            }
        }
    }

    /**
     * Maps coupon model to display item model.
     * */
    private fun toListItem(coupon: Coupon2): CouponListItem {
        // We need to enrich coupon name with value.
        val couponValue: String? = when (coupon.type) {
            CouponType.CURRENCY -> priceFormatter.format(coupon.value)
            // toInt drops any fraction, so a value of 15.7 is formatted as 15.
            CouponType.PERCENTAGE -> percentFormatter.format(coupon.value?.toInt())
            else -> null
        }

        // Types other than currency and percentage get no discount text and so show just the name.
        val displayName = letIfBothNotNull(couponValue, coupon.name) { discount, name ->
            getFormattedString(R.string.offer_screen_coupon_display_format, discount, name)
        } ?: coupon.name

        // The row is marked selected when the coupon equals selectedCoupon. Its click callback
        // passes the row index to selectCouponAt.
        return CouponItemBottomSheetViewModel(
            coupon.id,
            displayName,
            { index ->
                trackEvent(trackAnalyticsEventUseCase, CouponSelectedEvent)
                selectCouponAt(index)
            },

            // Select the appropriate coupon.
            coupon == selectedCoupon
        )
    }
}
