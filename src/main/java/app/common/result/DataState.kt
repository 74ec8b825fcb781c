/*
 * Data result that holds either a value or an optional AppError; Error fits any DataState<T>
 * through out-variance.
 */
package app.common.result

import app.common.error.AppError

sealed class DataState<out T> {
    data class Success<T>(var data: T) : DataState<T>()
    data class Error(val error: AppError? = null) : DataState<Nothing>()
}
