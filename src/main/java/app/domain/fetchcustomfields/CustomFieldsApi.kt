package app.domain.fetchcustomfields

import retrofit2.Response
import retrofit2.http.GET

/**
 * The booking fields a business account's company asks for.
 */
interface CustomFieldsApi {
    @GET("v1/business/custom-fields")
    suspend fun getCustomFields(): Response<List<CustomFieldResponse>>
}

/**
 * One field as the API gives it: free text, or one of the listed values.
 */
data class CustomFieldResponse(
    val id: String? = null,
    val label: String? = null,
    val hint: String? = null,
    val type: String? = null,
    val required: Boolean? = null,
    val values: List<String>? = null
)
