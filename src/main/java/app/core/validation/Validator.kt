/*
 * Validates card details one field at a time, returning a ValidationState for each. The remote
 * check also takes a postal code descriptor and suspends, so it must run in a coroutine.
 */
package app.core.validation

import app.common.core.model.payment.CardDetails
import app.domain.model.PostalCodeDescriptor

interface Validator {
    fun validateCvc(cardDetails: CardDetails): ValidationState
    fun validateCardNumber(cardDetails: CardDetails): ValidationState
    fun validateExpiryDate(cardDetails: CardDetails): ValidationState
    fun validateHolderName(cardDetails: CardDetails): ValidationState
    suspend fun validateRemote(cardDetails: CardDetails, postalCodeDescriptor: PostalCodeDescriptor): ValidationState
}
