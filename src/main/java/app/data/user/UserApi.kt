package app.data.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

    @GET("v1/me")
    suspend fun getUser(): Response<User>

    /**
     * The language tag names the language of the mails the update sends (e.g. the email
     * verification); null sends no header.
     */
    @PUT("v1/me")
    suspend fun updateUser(
        @Body user: User,
        @Header("Accept-Language") languageTag: String?
    ): Response<User>

    @POST("v1/me/devices")
    suspend fun registerDevice(
        @Body registerDeviceRequestBody: RegisterDeviceRequestBody
    ): Response<Void>
}
