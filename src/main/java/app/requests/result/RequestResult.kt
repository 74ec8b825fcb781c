/*
 * Progress of a request: loading, idle, or failed with an optional AppError.
 */
package app.requests.result

import app.common.error.AppError

sealed class RequestResult {

    object Loading : RequestResult()

    object Idle : RequestResult()

    data class Error(val error: AppError? = null) : RequestResult()
}
