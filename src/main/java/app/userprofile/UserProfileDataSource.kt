package app.userprofile

import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.user.User

/**
 * The signed-in user's profile as last read from or written to the server.
 */
interface UserProfileDataSource {
    suspend fun getUserProfile(): DataState<User>
    suspend fun saveUserProfile(user: User): ViewState
    suspend fun clearUserProfile(): ViewState
}
