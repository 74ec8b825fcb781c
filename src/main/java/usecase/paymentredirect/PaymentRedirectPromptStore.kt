package usecase.paymentredirect

import app.common.result.DataState
import app.common.result.ViewState

/**
 * An interface that is responsible for saving and retrieving the flag that determines whether or not to show the payment redirect prompt
 */
interface PaymentRedirectPromptStore {

    /**
     * Sets the status of the prompt to displayed
     */
    suspend fun markPaymentRedirectPromptSeen(): ViewState

    /**
     * Retrieves the status of whether the prompt has been seen or not
     */
    suspend fun hasSeenPaymentRedirectPrompt(): DataState<Boolean>
}
