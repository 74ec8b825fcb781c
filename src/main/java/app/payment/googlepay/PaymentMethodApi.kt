/*
 * Declares Retrofit calls for setting up, updating and deleting a payment method; the paths
 * resolve against the Retrofit base URL.
 */
package app.payment.googlepay

import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentMethodApi {
    @POST("v1/payment/methods")
    suspend fun createPaymentMethodSetup(): Response<PaymentMethodSetupResponse>

    /**
     * Response<Void> carries no body, so callers judge success from the HTTP status alone.
     */
    @POST("v1/payment/methods/{paymentMethodId}")
    suspend fun updatePaymentMethod(@Path("paymentMethodId") paymentMethodId: String): Response<Void>

    @DELETE("v1/payment/methods/{paymentMethodId}")
    suspend fun deletePaymentMethod(@Path("paymentMethodId") paymentMethodId: String): Response<Void>
}
