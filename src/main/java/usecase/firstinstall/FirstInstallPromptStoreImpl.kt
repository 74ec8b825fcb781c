/*
 * Keeps a first-install-prompt flag in PreferencesStore behind the BookingValidator contract.
 * prepare writes the flag as true, and validateBooking reads it back as a DataState.
 */
package usecase.firstinstall

import app.booking.validation.BookingValidator
import app.common.getBooleanFromPreferences
import app.common.putBooleanToPreferences
import app.common.result.DataState
import app.common.result.ViewState
import preferences.PreferencesStore

/**
 * Implementation of [BookingValidator] using [PreferencesStore] under the hood
 */
class FirstInstallPromptStoreImpl(
    private val preferencesRepository: PreferencesStore
): BookingValidator {

    companion object {
        /**
         * Private preference key shared by the read and the write, so both touch the same entry.
         */
        private const val KEY_HAS_SEEN_FIRST_INSTALL_PROMPT = "HAS_SEEN_FIRST_INSTALL_PROMPT"
    }

    /**
     * Whatever DataState the preference helper returns, including any error or default, is passed
     * straight through.
     */
    override suspend fun validateBooking(): DataState<Boolean> {
        return preferencesRepository.getBooleanFromPreferences(KEY_HAS_SEEN_FIRST_INSTALL_PROMPT)
    }

    override suspend fun prepare(): ViewState {
        // Only true is ever written here, and nothing in this class clears the flag.
        preferencesRepository.putBooleanToPreferences(KEY_HAS_SEEN_FIRST_INSTALL_PROMPT, true)
        // Always reports Loading (done), whatever the preference write did.
        return ViewState.Loading
    }
}
