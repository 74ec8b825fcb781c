/*
 * Turns a Fare into display and accessibility text using the configured currency code and
 * device-locale currency formatting. estimate branches on fare type: FIXED goes through
 * formatFixedFare, while ESTIMATE or a missing type builds the text inline, and a missing price in
 * either branch yields an empty FormattedDisplayTextWrapper.
 */
package app.fare.estimate

import android.content.Context
import app.common.FormattedDisplayTextWrapper
import app.domain.model.DomainFareType
import app.domain.model.Fare
import com.crossstreetcars.passengerapp.R
import java.text.NumberFormat
import java.util.Currency

/**
 * Provides formatted copy for estimated fares using device locale settings.
 */
class LocalFareEstimator(private val context: Context) : FareEstimator {
    /**
     * A fare with no price falls through to the trailing elvis and yields an empty wrapper.
     */
    override fun estimate(fare: Fare) = when (fare.type) {
        DomainFareType.FIXED ->
            formatFixedFare(fare.price) ?: FormattedDisplayTextWrapper()

        DomainFareType.ESTIMATE, null -> {
            fare.price?.let {
                val currencyIsoCode = context.getString(R.string.currency_iso_code)
                // A whole amount such as 12.0 survives the toInt round-trip and is shown as the
                // currency symbol plus "12"; 12.5 fails the check and gets full currency
                // formatting.
                val priceWithCurrency = if (it.toInt().toDouble() == it) {
                    context.getString(
                        R.string.generic_priceFormat,
                        Currency.getInstance(currencyIsoCode).symbol,
                        it.toInt().toString()
                    )
                } else {
                    // Keeps the default locale's currency pattern but replaces its currency with
                    // the configured one.
                    val format = NumberFormat.getCurrencyInstance()
                    format.currency = Currency.getInstance(currencyIsoCode)
                    format.format(it)
                }
                // Both strings put the same price text into different resource templates.
                FormattedDisplayTextWrapper(
                    displayValue = context.getString(
                        R.string.booking_screen_label_fareEstimator,
                        priceWithCurrency
                    ),
                    contentDescriptorValue = context.getString(
                        R.string.booking_screen_label_fareEstimator_accessibility,
                        priceWithCurrency
                    )
                )
            }
        }
    } ?: FormattedDisplayTextWrapper()

    private fun formatFixedFare(fare: Double?) = fare?.run {
        val currencyIsoCode = context.getString(R.string.currency_iso_code)
        val currencyFormat = NumberFormat.getCurrencyInstance()
        currencyFormat.currency = Currency.getInstance(currencyIsoCode)
        // Whole fares are printed with no fraction digits, so 15.0 shows no decimals; other values
        // keep the format's default fraction digits.
        val fareCurrencyValue = if (this.toInt().toDouble() == this) {
            currencyFormat.maximumFractionDigits = 0
            currencyFormat.format(this.toInt())
        } else {
            currencyFormat.format(this)
        }

        val formattedText = context.getString(
            R.string.booking_screen_label_fareEstimatorFixed,
            fareCurrencyValue
        )

        // Fixed fares use the same text for display and for accessibility.
        FormattedDisplayTextWrapper(formattedText, formattedText)
    }
}
