package app.navigation.callbacks

import app.payments.navigation.ManagePaymentMethodsFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Equal to AddPaymentMethodDismissEditRef when both wrap the same ManagePaymentMethodsFlow
 * instance.
 */
class AddPaymentMethodDismissAltRef(target: ManagePaymentMethodsFlow) :
    FunctionReference(
        0, target, ManagePaymentMethodsFlow::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManagePaymentMethodsFlow).onAddPaymentMethodDismiss()
}
