package app.common.formatter

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats an amount of money in the app's currency (ISO 4217 code, e.g. the currency_iso_code
 * string) for the device's locale; null gives null.
 */
class HistoryPriceFormatter(private val currencyIsoCode: String, private val locale: Locale = Locale.getDefault()) {
    fun format(amount: Double?): String? =
        amount?.let {
            NumberFormat.getCurrencyInstance(locale)
                .apply { currency = Currency.getInstance(currencyIsoCode) }
                .format(it)
        }
}
