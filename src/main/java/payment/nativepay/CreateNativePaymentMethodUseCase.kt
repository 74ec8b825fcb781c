/*
 * Declares turning a payment data string into a DataState-wrapped PaymentMethodId.
 */
package payment.nativepay

import app.common.result.DataState
import app.domain.model.PaymentMethodId

interface CreateNativePaymentMethodUseCase {

    suspend fun createPaymentMethod(data: String): DataState<PaymentMethodId>

}
