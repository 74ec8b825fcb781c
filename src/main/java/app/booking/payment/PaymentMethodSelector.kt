/*
 * Contract for applying a payment method and reporting the outcome as a ViewState.
 */
package app.booking.payment

import app.common.result.ViewState
import com.belronex.core.data.model.payment.DomainPaymentMethod

interface PaymentMethodSelector {

    suspend fun setCurrentSelectedPaymentMethod(paymentMethod: DomainPaymentMethod): ViewState
}
