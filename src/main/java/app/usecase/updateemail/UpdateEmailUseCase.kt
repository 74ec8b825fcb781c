/*
 * Contract for changing the user's email, with the outcome reported as a ViewState.
 */
package app.usecase.updateemail

import app.common.result.ViewState

interface UpdateEmailUseCase {
    suspend fun updateEmail(
        email: String,
    ): ViewState
}
