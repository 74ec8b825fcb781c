package app.common.formatter

/**
 * Formats text (an address line) for display with a capital first letter.
 */
interface CapitalizeStringFormatter {
    fun format(text: String?): String?
}
