package app.currency.input

import java.text.DecimalFormat
import java.text.ParsePosition
import java.util.Locale

/**
 * Formats the replacement string for integer input.
 */
class IntegerAmountInputFormatter : AmountInputFormatter {
    /**
     * Formats the replacement string and returns it, or null if the entered text is invalid.
     *
     * @param existingText the existing text that had the text change performed on it.
     * @param enteredText the new text that the user entered.
     * @param maxAmount the maximum amount to allow in the user's entered text. Any entered text that results in an
     *        amount greater than this value will be considered invalid and format to null instead.
     *
     * @return An optional [String] representing the entered text formatted as a valid measurement, or null if the
     *         entered text is not a valid measurement.
     */
    override fun formatAmount(existingText: String, enteredText: String, maxAmount: Number): String? {
        // Locale.ROOT keeps parsing the same on every device. The integer instance stops at the
        // decimal point, so "12.7" gives "12".
        val decimalFormat = DecimalFormat.getIntegerInstance(Locale.ROOT)

        // Empty or non-numeric text parses to null rather than throwing ParseException.
        return decimalFormat.parse(enteredText, ParsePosition(0))
            ?.takeIf {
                // maxAmount must be an Int; any other Number type throws ClassCastException.
                val maxValue = maxAmount as Int
                it.toInt() >= 0 && maxValue >= it.toInt()
            }
            ?.run {
                // Produces plain digits, so "007" becomes "7" and grouping is dropped.
                toString()
            }
    }
}
