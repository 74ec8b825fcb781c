/*
 * Declares a suspending lookup of the user's communication language as a Locale.
 */
package domain.userlanguage

import app.common.result.DataState
import java.util.Locale

interface CommunicationLanguageProvider {
    suspend fun fetchCommunicationLanguage(): DataState<Locale>
}
