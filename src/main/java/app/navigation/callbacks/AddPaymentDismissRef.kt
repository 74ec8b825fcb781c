package app.navigation.callbacks

import app.payments.navigation.AddPaymentMethodFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Equal to PaymentMethodDismissRef whenever both hold the same AddPaymentMethodFlow receiver.
 */
class AddPaymentDismissRef(target: AddPaymentMethodFlow) :
    FunctionReference(
        0, target, AddPaymentMethodFlow::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as AddPaymentMethodFlow).onAddPaymentMethodDismiss()
}
