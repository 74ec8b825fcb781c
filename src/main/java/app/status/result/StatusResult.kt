/*
 * Outcome of a status: idle, done, or failed with an optional AppError.
 */
package app.status.result

import app.common.error.AppError

sealed class StatusResult {

    object Idle : StatusResult()

    object Done : StatusResult()

    data class Error(val error: AppError? = null) : StatusResult()
}
