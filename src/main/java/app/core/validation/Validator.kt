package app.core.validation

import app.common.core.model.payment.CardDetails
import app.domain.model.PostalCodeDescriptor

interface Validator {
    fun validate(cardDetails: CardDetails): ValidationState
    fun validateDate(cardDetails: CardDetails): ValidationState
    fun validateCountry(cardDetails: CardDetails): ValidationState
    fun validatePostalCode(cardDetails: CardDetails): ValidationState
    /**
     * The only suspending check; it also needs the postal code descriptor.
     */
    suspend fun validateRemote(cardDetails: CardDetails, postalCodeDescriptor: PostalCodeDescriptor): ValidationState
}
