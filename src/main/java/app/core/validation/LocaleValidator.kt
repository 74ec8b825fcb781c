/*
 * Accepts non-empty text only when the Locale parsed from it is among the available locales. Null
 * fails.
 */
package app.core.validation

import java.util.Locale

class LocaleValidator : TextValidator {
    override fun isValid(text: String?): Boolean {
        return text?.let {
           return text.isNotEmpty() && Locale.getAvailableLocales().contains(Locale.forLanguageTag(text))
        } ?: return false
    }
}
