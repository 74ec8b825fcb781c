/*
 * Serves the signed-in user's profile from the backend. Each method runs its UserApi call inside
 * safeExecute and maps the NetworkResult to a DataState or a ViewState. Fetch and update share
 * toDataState; device registration maps on its own, because its reply carries no body.
 */
package app.data.user

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User

class UserProfileNetworkDataSource(private val api: NetworkClient<UserApi>) : UserProfileDataSource {

    override suspend fun getUserProfile(): DataState<User> =
        toDataState(api.safeExecute { api.getApi().getUser() }, "network error - unable to fetch user profile")

    /**
     * On success the DataState holds the user from the reply, not the user that was passed in.
     */
    override suspend fun updateUserProfile(user: User, languageTag: String?): DataState<User> =
        toDataState(
            api.safeExecute { api.getApi().updateUser(user, languageTag) },
            "network error - unable to update user profile"
        )

    /**
     * Uses the same three-way mapping as toDataState, but a success needs no body, so a Void reply
     * counts as registered.
     */
    override suspend fun registerDevice(request: RegisterDeviceRequestBody): ViewState {
        return when (val response = api.safeExecute { api.getApi().registerDevice(request) }) {
            is NetworkResult.Success -> ViewState.Loading
            is NetworkResult.HttpError -> ViewState.Error(response.errorBody.toAppError())
            else -> ViewState.Error(AppError("network error - unable to register device"))
        }
    }

    /**
     * HttpError turns the backend's error body into the AppError. Any other non-success result
     * gets the caller's message, so fetch and update failures stay distinguishable.
     */
    private fun toDataState(result: NetworkResult<User>, message: String): DataState<User> =
        when (result) {
            // A successful status with an empty body is still treated as an error.
            is NetworkResult.Success -> result.body?.let { DataState.Success(it) }
                ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError(message))
        }
}
