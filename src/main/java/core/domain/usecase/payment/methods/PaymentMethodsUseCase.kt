package core.domain.usecase.payment.methods

/** The component's name for the payment methods use case. */
typealias PaymentMethodsUseCase = app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase
