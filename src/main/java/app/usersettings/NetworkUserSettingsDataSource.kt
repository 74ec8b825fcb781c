/*
 * Reads and writes user settings through UserSettingsApi. Each call is wrapped in safeExecute, and
 * the resulting NetworkResult is mapped into a DataState or ViewState. HttpError results carry the
 * error body converted with toAppError, and every other non-success result gets a fixed message.
 */
package app.usersettings

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import com.belronex.core.data.model.usersettings.UserSettings

class NetworkUserSettingsDataSource(private val api: NetworkClient<UserSettingsApi>) :
    UserSettingsDataSource {

    /**
     * The PUT response declares no body, so a Success maps straight to ViewState.Loading.
     */
    override suspend fun updateUserSettings(settings: UserSettings): ViewState {
        return when (val response = api.safeExecute {
            api.getApi().updateUserSettings(settings)
        }) {
            is NetworkResult.Success -> ViewState.Loading
            is NetworkResult.HttpError -> ViewState.Error(response.errorBody.toAppError())
            else -> ViewState.Error(AppError("network error - unable to update user settings"))
        }
    }

    override suspend fun getUserSettings(): DataState<UserSettings> {
        return when (val response = api.safeExecute {
            api.getApi().getUserSettings()
        }) {
            is NetworkResult.Success -> {
                // A successful response with a null body becomes an error rather than a Success.
                response.body?.let { body ->
                    DataState.Success(body)
                } ?: DataState.Error(AppError("network response error - invalid null response body"))
            }

            is NetworkResult.HttpError -> DataState.Error(response.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to get user settings"))
        }
    }

    override suspend fun clearUserSettings(): ViewState {
        // Always returns an error result without calling the API.
        return ViewState.Error(AppError("Clearing not supported"))
    }
}
