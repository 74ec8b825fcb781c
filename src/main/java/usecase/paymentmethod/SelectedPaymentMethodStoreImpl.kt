/*
 * Persists the chosen payment method id in PreferencesStore under one fixed key and reports
 * Loading once the write call returns.
 */
package usecase.paymentmethod

import app.common.putStringToPreferences
import app.common.result.ViewState
import preferences.PreferencesStore

/**
 * Implementation of [SelectedPaymentMethodStore] which relies on [PreferencesStore] under the hood
 */
class SelectedPaymentMethodStoreImpl(
    private val preferencesRepository: PreferencesStore
) : SelectedPaymentMethodStore {

    companion object {
        /**
         * Not private, so code outside this class can refer to the same preference key.
         */
        const val KEY_SELECTED_PAYMENT_METHOD_ID = "SELECTED_PAYMENT_METHOD_ID"
    }

    override suspend fun saveSelectedPaymentMethodId(paymentMethodId: String): ViewState {
        // Each call overwrites any id saved before.
        preferencesRepository.putStringToPreferences(KEY_SELECTED_PAYMENT_METHOD_ID, paymentMethodId)
        // Loading is returned whatever the preference write did.
        return ViewState.Loading
    }
}
