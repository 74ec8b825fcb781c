/*
 * Retrofit GET returning a list of saved cards, wrapped in a Response.
 */
package app.payment.googlepay

import com.belronex.core.data.model.payment.CreditCard
import retrofit2.Response
import retrofit2.http.GET

interface PaymentMethodsService {

    @GET("v1/payment/methods/me")
    suspend fun getPaymentMethods(): Response<List<CreditCard>>
}
