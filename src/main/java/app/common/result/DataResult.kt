package app.common.result

import app.common.error.AppError

/**
 * The outcome of one attempt of a data call, as retryWithBackoff sees it.
 */
sealed class DataResult {
    data class Success(val data: Any? = null) : DataResult()
    data class Error(val error: AppError? = null) : DataResult()
}
