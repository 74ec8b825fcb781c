/*
 * Answers Google Pay availability by passing the payment repository's isPaymentEnabled result
 * straight through.
 */
package app.usecase.googlepay

import app.payment.googlepay.PaymentRepository

class GooglePayAvailabilityUseCaseImpl(
    private val googlePaymentRepository: PaymentRepository
) : GooglePayAvailabilityUseCase {
    
    override suspend fun isGooglePayAvailable(): Boolean {
        return googlePaymentRepository.isPaymentEnabled()
    }
}
