/*
 * Keeps the user profile only in this object's memory. A save replaces it and a clear drops it. A
 * read before any save, or after a clear, returns an error.
 */
package app.userprofile

import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.user.User

class LocalUserProfileDataSource : UserProfileDataSource {

    /**
     * Held only in memory; null means never read or already cleared.
     */
    private var user: User? = null

    override suspend fun getUserProfile(): DataState<User> =
        user?.let { DataState.Success(it) } ?: DataState.Error(AppError("User profile not found"))

    override suspend fun saveUserProfile(user: User): ViewState {
        this.user = user
        return ViewState.Loading
    }

    override suspend fun clearUserProfile(): ViewState {
        user = null
        return ViewState.Loading
    }
}
