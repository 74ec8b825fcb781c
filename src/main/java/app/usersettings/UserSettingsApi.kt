/*
 * Retrofit declarations for the user settings endpoint: GET reads the settings, and PUT sends them
 * as the request body and expects no response body.
 */
package app.usersettings

import com.belronex.core.data.model.usersettings.UserSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserSettingsApi {

    @GET("v1/me/settings")
    suspend fun getUserSettings(): Response<UserSettings>

    @PUT("v1/me/settings")
    suspend fun updateUserSettings(
        @Body userSettings: UserSettings
    ): Response<Void>
}
