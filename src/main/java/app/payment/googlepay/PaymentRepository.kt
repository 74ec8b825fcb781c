/*
 * Contract for listing payment methods, checking payment availability and preparing a Google Pay
 * request.
 */
package app.payment.googlepay

import app.common.result.DataState
import com.belronex.core.data.model.payment.DomainPaymentMethod

interface PaymentRepository {

  suspend fun getPaymentMethods(): DataState<List<DomainPaymentMethod>>

  suspend fun isPaymentEnabled(): Boolean

  suspend fun prepareGooglePayRequest()
}
