package app.usersettings

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import com.belronex.core.data.model.usersettings.UserSettings

/**
 * The passenger's settings on the backend (v1/me/settings).
 */
class UserSettingsNetworkDataSource(private val api: NetworkClient<UserSettingsApi>) : UserSettingsDataSource {
    override suspend fun getUserSettings(): DataState<UserSettings> =
        when (val result = api.safeExecute { api.getApi().getUserSettings() }) {
            is NetworkResult.Success -> DataState.Success(result.body ?: UserSettings())
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            is NetworkResult.ExceptionError -> DataState.Error(AppError("network error - unable to fetch user settings"))
        }

    override suspend fun updateUserSettings(settings: UserSettings): ViewState =
        when (val result = api.safeExecute { api.getApi().updateUserSettings(settings) }) {
            is NetworkResult.Success -> ViewState.Loading
            is NetworkResult.HttpError -> ViewState.Error(result.errorBody.toAppError())
            is NetworkResult.ExceptionError -> ViewState.Error(AppError("network error - unable to save user settings"))
        }

    /** The backend keeps the settings; only the local copy is cleared. */
    override suspend fun clearUserSettings(): ViewState = ViewState.Loading
}
