package app.payment.googlepay

import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import y.h0.b
import y.h0.o_2
import y.h0.s_2
import y.z

/**
 * Paths have no leading slash. The update and delete calls share one template; paymentMethodId
 * fills its placeholder.
 */
interface PaymentMethodApi {
    @o_2("v1/payment/methods")
    suspend fun createPaymentMethodSetup(): z<PaymentMethodSetupResponse>

    @o_2("v1/payment/methods/{paymentMethodId}")
    suspend fun updatePaymentMethod(@s_2("paymentMethodId") paymentMethodId: String): z<Void>

    @b("v1/payment/methods/{paymentMethodId}")
    suspend fun deletePaymentMethod(@s_2("paymentMethodId") paymentMethodId: String): z<Void>
}
