package app.navigation.callbacks

import app.payments.navigation.AddPaymentMethodFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Identical target to AddPaymentDismissRef; with one receiver, either instance finds the other in
 * equality-based collections.
 */
class PaymentMethodDismissRef(target: AddPaymentMethodFlow) :
    FunctionReference(
        0, target, AddPaymentMethodFlow::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as AddPaymentMethodFlow).onAddPaymentMethodDismiss()
}
