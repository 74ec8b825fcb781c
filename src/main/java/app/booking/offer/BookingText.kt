/*
 * Top-level helpers turn fare and coupon data into display text for the offer screen. Each helper
 * pairs its text with a visibility flag, except resolveFare, which hands the fare to the
 * FareEstimator. Coupon text appears only when it formats to something non-empty and the caller
 * passes couponVisible. Fixed-fare text appears only for fares of the FIXED type.
 */
package app.booking.offer

import androidx.lifecycle.AndroidViewModel
import app.util.getFormattedString
import app.util.getString
import app.dialog.PropertyViewModel
import app.common.FormattedDisplayTextWrapper
import app.domain.model.coupon.Coupon2
import app.domain.model.coupon.CouponType
import app.domain.model.Fare
import app.domain.model.DomainFareType as FareType2
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.fare.estimate.FareEstimator
import com.crossstreetcars.passengerapp.R

fun resolveFare(fareEstimator: FareEstimator, fare: Fare?): FormattedDisplayTextWrapper {
    // A null fare skips the estimator and yields an empty wrapper.
    return fare?.let { fareEstimator.estimate(it) } ?: FormattedDisplayTextWrapper()
}

// Cash coupons are shown as a price, percentage coupons as a percent value.
fun promoCodeReduction(
    viewModel: AndroidViewModel,
    historyPriceFormatter: HistoryPriceFormatter,
    percentFormatter: PercentFormatter,
    coupon: Coupon2?,
    couponVisible: Boolean
): PropertyViewModel<String> {
    val amount = when (coupon?.type) {
        CouponType.CURRENCY -> historyPriceFormatter.format(coupon?.value)
        // Any fractional part of a percentage value is dropped before formatting.
        CouponType.PERCENTAGE -> percentFormatter.format(coupon?.value?.toInt())
        else -> null
    }
    val reduction = amount?.let { viewModel.getFormattedString(R.string.promo_code_reduction_input, it) }
    // A null coupon or an unhandled type leaves reduction null, so the property is null and
    // hidden.
    return PropertyViewModel(reduction, !reduction.isNullOrEmpty() && couponVisible)
}

fun fixedFareText(viewModel: AndroidViewModel, fare: Fare?): PropertyViewModel<String> {
    val fixed = fare?.let {
        if (it.type == FareType2.FIXED) viewModel.getString(R.string.booking_screen_fixed_fare_information) else ""
    }
    // A null fare gives null and a non-fixed fare gives an empty string, and isNullOrBlank hides
    // both.
    return PropertyViewModel(fixed, !fixed.isNullOrBlank())
}
