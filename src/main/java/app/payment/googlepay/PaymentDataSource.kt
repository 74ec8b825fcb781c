/*
 * Declares the suspending payment-method operations a data source must provide: listing methods,
 * deleting or confirming one by id, and starting a setup.
 */
package app.payment.googlepay

import com.belronex.core.data.model.payment.PaymentMethod
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import app.common.result.DataState
import app.common.result.ViewState

internal interface PaymentDataSource {

    suspend fun getPaymentMethods(): DataState<List<PaymentMethod>>

    suspend fun deletePaymentMethod(paymentMethodId: String): ViewState

    suspend fun confirmPaymentMethod(paymentMethodId: String): ViewState

    suspend fun setupPaymentMethod(): DataState<PaymentMethodSetupResponse>
}
