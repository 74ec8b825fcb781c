/*
 * Declares suspend operations that record rating acceptance, record the prompt version, and decide
 * whether to show the prompt.
 */
package app.rating.prompt

import app.common.result.DataState
import app.common.result.ViewState

interface RatingPromptUseCase {
    suspend fun markAcceptedToRate(): ViewState
    suspend fun shouldShowRatingPrompt(appVersionCode: Int): DataState<Boolean>
    suspend fun saveRatingPromptVersion(): ViewState
}
