package com.belronex.core.data.model.payment

/**
 * Google Pay as a payment method; it carries no data of its own.
 */
object GooglePay : PaymentMethod()
