/*
 * Describes a network call's outcome: success with an optional body and headers, a parsed API
 * error body, or a caught exception.
 */
package app.common

import com.belronex.core.data.model.BelroNexApiErrorResponse
import okhttp3.Headers

sealed class NetworkResult<T> {
    data class Success<T>(val body: T?, val headers: Headers?): NetworkResult<T>()
    data class HttpError<T>(val errorBody: BelroNexApiErrorResponse): NetworkResult<T>()
    /**
     * code is null unless the caller supplies one.
     */
    data class ExceptionError<T>(val exception: Exception, val code: Int? = null): NetworkResult<T>()
}
