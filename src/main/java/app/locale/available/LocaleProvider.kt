/*
 * Declares a suspend source of locales, returned as a DataState list.
 */
package app.locale.available

import app.common.result.DataState
import java.util.Locale

interface LocaleProvider {
    suspend fun getLocales(): DataState<List<Locale>>
}
