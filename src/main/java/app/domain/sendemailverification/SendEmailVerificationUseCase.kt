/*
 * Declares one suspending send action that reports its outcome as a view state.
 */
package app.domain.sendemailverification

import app.common.result.ViewState

interface SendEmailVerificationUseCase {
    suspend fun send(): ViewState
}
