/*
 * Declares a suspend locale source whose execute call only delegates to getLocales.
 */
package app.locale.fixed

import app.common.result.DataState
import java.util.Locale

interface SupportedLocaleProvider {
    suspend fun getLocales(): DataState<List<Locale>>

    suspend fun execute() = getLocales()
}
