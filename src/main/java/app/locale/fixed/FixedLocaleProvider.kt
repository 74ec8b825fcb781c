/*
 * Supplies a constant list of three language-only locales, English, French and Finnish, built from
 * language tags and always returned as DataState.Success.
 */
package app.locale.fixed

import app.common.result.DataState
import java.util.Locale

class FixedLocaleProvider : SupportedLocaleProvider {

    override suspend fun getLocales(): DataState<List<Locale>> =
        DataState.Success(
            listOf(
                Locale.forLanguageTag("en"),
                Locale.forLanguageTag("fr"),
                Locale.forLanguageTag("fi"),
            )
        )
}
