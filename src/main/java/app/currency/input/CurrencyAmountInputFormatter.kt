package app.currency.input

import android.content.Context
import com.crossstreetcars.passengerapp.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToLong

/**
 * Formats replacement strings for currency amount input.
 */
class CurrencyAmountInputFormatter(context: Context) : AmountInputFormatter {

    /**
     * Read once at construction. An unknown code makes Currency.getInstance throw on every
     * formatAmount call.
     */
    private val currencyIsoCode = context.getString(R.string.currency_iso_code)

    /**
     * Formats the replacement string and returns it, or null if the entered text is invalid.
     *
     * @param existingText the existing text that had the text change performed on it.
     * @param enteredText the new text that the user entered.
     * @param maxAmount the maximum amount to allow in the user's entered text. Any entered text that results in an
     *        amount greater than this value will be considered invalid and format to null instead.
     *
     * @return An optional [String] representing the entered text formatted as a valid amount, or null if the entered
     *         text is not a valid amount.
     */
    override fun formatAmount(existingText: String, enteredText: String, maxAmount: Number): String? {
        val currency = Currency.getInstance(currencyIsoCode)
        val decimalDigits = currency.defaultFractionDigits
        // Any currency with fractions gets exactly two decimals. Zero-digit currencies use the
        // locale's number format, which may include grouping.
        val decimalFormat: NumberFormat = if (decimalDigits > 0) DecimalFormat("#0.00") else DecimalFormat.getInstance()

        val amount = when {
            // Digits shift in from the right. With two decimals, a first "5" gives 0.05, while a
            // multi-character paste like "12" is taken as 12.00. Empty-to-empty returns null.
            existingText.isEmpty() -> when {
                enteredText.length == 1 -> enteredText.toDoubleOrNull().divideByPowerOfTen(decimalDigits)
                enteredText.length > 1 -> enteredText.toDoubleOrNull()
                else -> null
            }
            enteredText.isEmpty() -> 0.0
            // Only characters appended after existingText are used. "0.05" to "0.057" gives 5 then
            // "57", so 0.57. Unparseable existing text produces "null7", which parses to null.
            enteredText.length > existingText.length -> {
                val existingAmount = decimalFormat.parse(existingText)?.toDouble()
                val newNumber = "${existingAmount
                    ?.multiplyByPowerOfTen(decimalDigits)
                    ?.roundToLong()}${enteredText.substring(existingText.length)}".toDoubleOrNull()
                newNumber.divideByPowerOfTen(decimalDigits)
            }
            // A deletion shifts digits right: "0.57" to "0.5" becomes 0.5 × 10 ÷ 100 = 0.05. Text
            // not starting with a number throws ParseException.
            enteredText.length < existingText.length -> {
                decimalFormat.parse(enteredText)
                    ?.toDouble()
                    ?.multiplyByPowerOfTen(decimalDigits - 1)
                    ?.divideByPowerOfTen(decimalDigits)
            }
            else -> null
        }

        return amount?.takeIf { it <= maxAmount.toDouble() }?.run { decimalFormat.format(this) }
    }

    /**
     * Utility method to divide a double by [power] powers of 10.
     */
    private fun Double?.divideByPowerOfTen(power: Int): Double? = power.let {
        var total = this
        for (x in 1..power) {
            total = total?.div(10)
        }
        total
    }

    /**
     * Utility method to multiply a double by [power] powers of 10.
     */
    private fun Double?.multiplyByPowerOfTen(power: Int): Double? = power.let {
        var total = this
        for (x in 1..power) {
            total = total?.times(10)
        }
        total
    }
}
