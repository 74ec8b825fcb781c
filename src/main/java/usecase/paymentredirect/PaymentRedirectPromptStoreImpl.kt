/*
 * Stores and reads a flag in PreferencesStore recording whether the payment redirect prompt has
 * been seen. The mark method writes the flag, and the query method reads the same key back.
 */
package usecase.paymentredirect

import app.common.getBooleanFromPreferences
import app.common.putBooleanToPreferences
import app.common.result.DataState
import app.common.result.ViewState
import preferences.PreferencesStore

class PaymentRedirectPromptStoreImpl(
    private val preferencesRepository: PreferencesStore
) : PaymentRedirectPromptStore {

    companion object {
       private const val KEY_HAS_SEEN_PAYMENT_REDIRECT_PROMPT = "HAS_SEEN_PAYMENT_REDIRECT_PROMPT"
    }
    override suspend fun markPaymentRedirectPromptSeen(): ViewState {
        // The flag is set to true only, and no method here resets it to false.
        preferencesRepository.putBooleanToPreferences(KEY_HAS_SEEN_PAYMENT_REDIRECT_PROMPT, true)
        return ViewState.Loading
    }

    override suspend fun hasSeenPaymentRedirectPrompt(): DataState<Boolean> {
        // The DataState from the preference helper is returned unchanged.
        return preferencesRepository.getBooleanFromPreferences(KEY_HAS_SEEN_PAYMENT_REDIRECT_PROMPT)
    }
}
