/*
 * Reads the user's profile and returns its payment method as a success. A profile without a
 * payment method gives an error, and a failed read is passed on unchanged.
 */
package app.usecase.payment

import app.common.error.AppError
import app.common.result.DataState
import com.belronex.core.data.model.payment.DomainPaymentMethod
import userProfile.UserProfileDataSource

/**
 * The payment method chosen for the booking being prepared.
 */
class FetchCurrentPaymentMethodUseCase(private val currentBooking: UserProfileDataSource) {
    /**
     * The profile is read again on every call; nothing is cached.
     */
    suspend fun fetchCurrentPaymentMethod(): DataState<DomainPaymentMethod> =
        when (val result = currentBooking.getProfile()) {
            is DataState.Success -> result.data.paymentMethod?.let { DataState.Success(it) }
                ?: DataState.Error(AppError("No payment method chosen"))
            is DataState.Error -> result
        }
}
