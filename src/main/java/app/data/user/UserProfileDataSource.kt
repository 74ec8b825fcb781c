package app.data.user

import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User

interface UserProfileDataSource {

    suspend fun getUserProfile(): DataState<User>

    /**
     * Returns the profile as the server stored it.
     */
    suspend fun updateUserProfile(user: User, languageTag: String?): DataState<User>

    /**
     * ViewState.Loading when the device was registered.
     */
    suspend fun registerDevice(request: RegisterDeviceRequestBody): ViewState
}
