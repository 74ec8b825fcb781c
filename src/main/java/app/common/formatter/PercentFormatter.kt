package app.common.formatter

import java.text.NumberFormat
import java.util.Locale

/**
 * Formats a whole percentage (15 gives "15%") for the device's locale; null gives null.
 */
class PercentFormatter(private val locale: Locale = Locale.getDefault()) {
    fun format(percentage: Int?): String? =
        percentage?.let { NumberFormat.getPercentInstance(locale).format(it / 100.0) }
}
