/*
 * Fills in the coupon-list hooks of its base view model. The action, refresh and dismiss callbacks
 * each send one analytics event. Loading is handed to the active-coupons use case, and coupons are
 * mapped to row items with formatted discount and expiry text. The inherited couponItems list is
 * rebuilt with a title header at index 0 and published as a copy through couponItemsLiveData.
 * Redeem and load failures do nothing in this class.
 */
package app.coupon.list2

import android.app.Application
import app.analytics.events.DismissedEvent
import app.analytics.events.PrimaryActionClickedEvent
import app.analytics.events.PromoCodesDashboardViewedEvent
import app.analytics.events.SecondaryActionClickedEvent
import app.analytics.track.TrackAnalyticsEventUseCase
import app.common.Event
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.common.result.DataState
import app.coupons.usecase.RedeemCouponCodeUseCase
import app.coupons.usecase.ActiveCouponsUseCase
import app.util.PromoCodeSuccessDialog
import app.domain.model.coupon.Coupon2
import app.domain.model.coupon.CouponType
import app.util.getFormattedString
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import androidx.lifecycle.MutableLiveData
import org.threeten.bp.ZonedDateTime

class UserCouponsViewModel(
    application: Application,
    redeemCouponCodeUseCase: RedeemCouponCodeUseCase,
    onDismiss: () -> Unit,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val fetchCouponsUseCase: ActiveCouponsUseCase,
    private val percentFormatter: PercentFormatter,
    private val priceFormatter: HistoryPriceFormatter,
    private val dateFormatter: DateFormatter
) : CouponListViewModelImpl(
    application,
    redeemCouponCodeUseCase,
    onDismiss
) {
    /**
     * Starts false, so an observer that attaches before any load still sees a defined value.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }

    val message = MutableLiveData<String>().apply { value = "" }

    override fun onPrimaryAction() {
        trackEvent(trackAnalyticsEventUseCase, PrimaryActionClickedEvent)
    }

    /**
     * A refresh is recorded as a dashboard view for analytics.
     */
    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, PromoCodesDashboardViewedEvent)
    }

    override fun onSecondaryAction() {
        trackEvent(trackAnalyticsEventUseCase, SecondaryActionClickedEvent)
    }

    override fun onDismissed() {
        trackEvent(trackAnalyticsEventUseCase, DismissedEvent)
    }

    override fun onRedeemFailed() {
    }

    override fun onLoadFailed() {
    }

    /**
     * Returns the use case's DataState unchanged, whether it reports success or failure.
     */
    override suspend fun loadCoupons(): DataState<List<Coupon2>> {
        return fetchCouponsUseCase.fetchCoupons()
    }

    /**
     * Fleet names appear only when the list spans more than one fleet. For example, fleetIds
     * [1,1,2] give 2 distinct values, so every row carries its fleet name, while [1,1] give 1, so
     * every row gets null. An empty list gives an empty result.
     */
    override fun mapCouponsToItems(coupons: List<Coupon2>): List<CouponListItem> {
        val fleetCounts = coupons.map { it.fleetId }.distinct().count()
        val multipleFleets = fleetCounts > 1

        return coupons.map { coupon ->
            val expiryDate = coupon.validTo
            // A null validTo yields an empty date text rather than null.
            val expiryDateText = if (expiryDate != null) {
                val today = ZonedDateTime.now()
                // Expired when the expiry instant lies before now
                val expired = if (expiryDate.toLocalDate() < today.toLocalDate()) {
                    true
                } else if (expiryDate.toLocalDate() == today.toLocalDate()) {
                    // On the same day the time of day decides: an expiry at 09:00 with now at
                    // 10:00 counts as expired, and one at 11:00 does not.
                    expiryDate.toLocalTime() < today.toLocalTime()
                } else {
                    false
                }

                val formattedDate = dateFormatter.format(expiryDate)
                // Both texts use the same formatted date; only the string resource differs between
                // expired and active.
                if (expired) {
                    getFormattedString(R.string.inactive_promo_code_expiry_date_description, formattedDate)
                } else {
                    getFormattedString(R.string.active_promo_code_expiry_date_description, formattedDate)
                }
            } else {
                ""
            }

            // Currency values go through the price formatter, and percentages are converted with
            // toInt before formatting. Any other type leaves the discount null.
            val discountText = when (coupon.type) {
                CouponType.CURRENCY -> {
                    priceFormatter.format(coupon.value)
                }

                CouponType.PERCENTAGE -> {
                    // A null value reaches the formatter as null.
                    percentFormatter.format(coupon.value?.toInt())
                }

                else -> {
                    null
                }
            }

            UserCouponItemViewModel(
                code = coupon.code,
                fleetName = if (multipleFleets) coupon.fleetName else null,
                date = expiryDateText,
                discount = discountText
            )
        }
    }

    override fun onCouponsRedeemed(addedCoupons: List<Coupon2>) {
        // Clearing first means no earlier rows or header remain before the header and the mapped
        // rows are added again.
        couponItems.clear()
        couponItems.add(
            0, UserCouponHeaderViewModel(
                getString(R.string.active_promo_codes_title)
            )
        )
        couponItems.addAll(
            mapCouponsToItems(
                coupons
            )
        )
        // toList posts a snapshot, so later edits to couponItems don't change what observers
        // already hold. postValue allows this to be called off the main thread.
        couponItemsLiveData.postValue(couponItems.toList())
        // The success dialog event is posted after the list update, and then the message is reset
        // to empty.
        feedbackEvents.postValue(Event(PromoCodeSuccessDialog))
        message.postValue("")
    }

    override fun updateAdapter() {
        // The header is added only in front of a non-empty list, so no coupons means no lone title
        // row.
        if (!couponItems.isEmpty()) {
            couponItems.add(
                0, UserCouponHeaderViewModel(
                    getString(R.string.active_promo_codes_title)
                )
            )
        }
    }
}
