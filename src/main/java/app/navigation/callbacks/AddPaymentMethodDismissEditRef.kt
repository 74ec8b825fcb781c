package app.navigation.callbacks

import app.payments.navigation.ManagePaymentMethodsFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Bound to ManagePaymentMethodsFlow, so never equal to AddPaymentDismissRef despite the same
 * method name.
 */
class AddPaymentMethodDismissEditRef(target: ManagePaymentMethodsFlow) :
    FunctionReference(
        0, target, ManagePaymentMethodsFlow::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManagePaymentMethodsFlow).onAddPaymentMethodDismiss()
}
