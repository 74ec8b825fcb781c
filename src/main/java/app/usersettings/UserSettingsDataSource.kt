/*
 * Contract shared by the in-memory and network user settings sources: read, replace and clear the
 * settings.
 */
package app.usersettings

import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.usersettings.UserSettings

interface UserSettingsDataSource {

    suspend fun getUserSettings(): DataState<UserSettings>

    suspend fun updateUserSettings(settings: UserSettings): ViewState

    suspend fun clearUserSettings(): ViewState
}
