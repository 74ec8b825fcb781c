/*
 * Declares the suspend contract for a user's payment methods. Reads return DataState with the
 * method list or one card's details, while adding, deleting and handling payment or authorisation
 * results return ViewState.
 */
package app.payment.repository

import android.content.Intent
import app.common.result.DataState
import app.common.result.ViewState
import app.common.core.model.payment.CardDetails
import com.belronex.core.data.model.payment.DomainPaymentMethod

interface PaymentDataSource {
    suspend fun getPaymentMethods(): DataState<List<DomainPaymentMethod>>
    suspend fun addPaymentMethod(paymentToken: String?, paymentMethod: String?): ViewState
    suspend fun getPaymentMethod(paymentMethod: CardDetails): DataState<CardDetails>
    suspend fun deletePaymentMethod(paymentMethod: CardDetails): ViewState
    /**
     * Both result handlers take a nullable Intent beside their integer code.
     */
    suspend fun handlePaymentResult(requestCode: Int, data: Intent?): ViewState
    suspend fun handleAuthResult(paymentToken: String?, resultCode: Int, data: Intent?): ViewState
}

/** PaymentRepositoryImpl's name for it. */
typealias PaymentRepository = PaymentDataSource
