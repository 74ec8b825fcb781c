package app.navigation.callbacks

import app.payments.navigation.ManagePaymentMethodsFlow
import kotlin.jvm.internal.FunctionReference

/**
 * Takes no arguments and returns Unit; it only calls goToAddPaymentMethod on the bound flow.
 */
class GoToAddPaymentMethodRef(target: ManagePaymentMethodsFlow) :
    FunctionReference(
        0, target, ManagePaymentMethodsFlow::class.java, "goToAddPaymentMethod",
        "goToAddPaymentMethod()V", 0
    ),
    Function0<Unit> {
    override fun invoke() = (receiver as ManagePaymentMethodsFlow).goToAddPaymentMethod()
}
