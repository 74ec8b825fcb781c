/*
 * Title-cases only the first character, using the default locale; "main street" gives "Main
 * street", and null stays null.
 */
package app.common.formatter

import java.util.Locale

class CapitalizeStringFormatterImpl : CapitalizeStringFormatter {
    override fun format(text: String?): String? =
        text?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
