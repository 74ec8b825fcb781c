package com.belronex.core.data.model.payment

/**
 * The payment methods the API lists; CreditCard is one.
 */
open class PaymentMethod
