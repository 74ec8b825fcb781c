/*
 * Contract for changing the locale stored in the user's profile.
 */
package app.userprofile.locale

import app.common.result.ViewState
import java.util.Locale

interface UserProfileLocaleUseCase {

    suspend fun updateLocale(locale: Locale): ViewState
}
