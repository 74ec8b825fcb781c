/*
 * Builds a list of selectable locales from every locale the JVM reports as available, keyed by
 * display country, and always wraps it in DataState.Success.
 */
package app.locale.available

import app.common.result.DataState
import app.util.compareStrings
import java.util.Locale

class AvailableLocaleProvider : LocaleProvider {
    override suspend fun getLocales(): DataState<List<Locale>> {
        val allLocales = Locale.getAvailableLocales()
        val systemLocale = Locale.getDefault()
        // One locale per country other than the system's, sorted by country name, with the system locale first
        return allLocales
            .filter { locale ->
                locale.displayCountry != systemLocale.displayCountry &&
                    !locale.displayCountry.isNullOrEmpty()
            }
            .distinctBy { it.displayCountry }
            .sortedWith(CountryNameComparator())
            .toMutableList()
            .apply {
                // Inserted after sorting, so the system locale sits at index 0 even when it has no
                // country.
                add(index = 0, systemLocale)
            }
            .let { DataState.Success(it) }
    }

    private class CountryNameComparator : Comparator<Locale> {
        override fun compare(locale1: Locale, locale2: Locale): Int =
            compareStrings(locale1.displayCountry, locale2.displayCountry)
    }
}
