/*
 * Completes the payment flow by handing the activity result to the payment repository and, when
 * that yields Loading, marking the stored current booking as needing booking confirmation and
 * saving it. Any other payment result is returned as is. The second method forwards a payment type
 * and token to the repository.
 */
package usecase.confirmpayment

import android.content.Intent
import app.booking.core.model.BookingStatus2
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.payment.repository.PaymentDataSource
import userProfile.UserProfileDataSource

class ConfirmPaymentUseCaseImpl(
    private val paymentRepository: PaymentDataSource,
    private val currentBookingRepository : UserProfileDataSource
) : ConfirmPaymentUseCase {
    override suspend fun confirmPaymentResult(requestCode: Int, intent: Intent): ViewState {
        val paymentResult = paymentRepository.handlePaymentResult(requestCode, intent)
        // Only a Loading result leads on to the booking update, and every other state skips it.
        return if (paymentResult is ViewState.Loading) {
            when(val getCurrentBookingResult = currentBookingRepository.getProfile()) {
                is DataState.Success -> {
                    // The status is set on the fetched object itself before it is saved.
                    val booking = getCurrentBookingResult.data.also {
                        it.status = BookingStatus2.REQUIRES_BOOKING_CONFIRMATION
                    }
                    // The ViewState from saveProfile becomes the method's result.
                    currentBookingRepository.saveProfile(booking)
                }
                else -> {
                    ViewState.Error(AppError(message = "Could not update current booking."))
                }
            }
        } else {
            paymentResult
        }
    }

    override suspend fun checkPaymentStatus(type: String, token: String): ViewState {
        // Type and token go to addPaymentMethod, and its ViewState is returned unchanged.
        return paymentRepository.addPaymentMethod(type, token)
    }


}
