/*
 * Wraps the view model's confirmPayment in a suspend invoke, so holders of this object can run it
 * with a plain call.
 */
package app.booking.paymentauthorization

class HandleBookingStatusCoroutine(private val paymentAuthorizationViewModel: PaymentAuthorizationViewModel) {
    suspend operator fun invoke() {
        paymentAuthorizationViewModel.confirmPayment()
    }
}
