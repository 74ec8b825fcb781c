/*
 * Screen state that is either loading or an error with an optional AppError.
 */
package app.common.result

import app.common.error.AppError

sealed class ViewState {
    object Loading : ViewState()
    data class Error(val error: AppError? = null) : ViewState()
}
