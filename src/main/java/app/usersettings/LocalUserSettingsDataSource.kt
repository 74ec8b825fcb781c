/*
 * Keeps user settings in a field of this instance only, with no persistence. getUserSettings
 * returns an error result until updateUserSettings has stored a value, and again after
 * clearUserSettings resets it. Both update and clear report ViewState.Loading.
 */
package app.usersettings

import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.usersettings.UserSettings

class LocalUserSettingsDataSource : UserSettingsDataSource {

    private var settings: UserSettings? = null

    override suspend fun updateUserSettings(settings: UserSettings): ViewState {
        this.settings = settings
        return ViewState.Loading
    }

    override suspend fun getUserSettings(): DataState<UserSettings> {
        val settings = this.settings
        if (settings != null) {
            return DataState.Success(settings)
        }

        return DataState.Error(AppError("User settings not found"))
    }

    override suspend fun clearUserSettings(): ViewState {
        settings = null
        return ViewState.Loading
    }
}
