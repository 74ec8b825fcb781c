package com.belronex.core.data.model.payment

/**
 * The secret defaults to null, so check it before use.
 */
data class PaymentMethodSetupResponse(val secret: String? = null)
