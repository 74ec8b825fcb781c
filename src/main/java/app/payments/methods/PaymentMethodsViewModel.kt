package app.payments.methods

/** The payment methods screen's name for the list view model. */
typealias PaymentMethodsViewModel = f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel
