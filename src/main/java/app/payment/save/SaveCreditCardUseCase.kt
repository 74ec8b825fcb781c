package app.payment.save

import app.common.core.model.payment.CardDetails
import app.common.result.DataState
import app.payment.repository.PaymentDataSource

/**
 * Sets a typed card up with the payment provider; the result is the card as the provider made
 * it (its id, last four digits and brand), whose confirmation is still to come.
 */
class SaveCreditCardUseCase(private val paymentRepository: PaymentDataSource) {
    suspend operator fun invoke(card: CardDetails): DataState<CardDetails> = paymentRepository.getPaymentMethod(card)
}
