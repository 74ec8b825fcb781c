package app.domain.model

/** A one-time Google Pay payment method, by the id the payment provider made for it. */
typealias PaymentMethodId = app.common.core.model.payment.GooglePayPaymentMethod
