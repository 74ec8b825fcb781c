/*
 * Closed set of booking outcomes: a confirmed booking, idle and loading states, one case per
 * rejection category, and cases needing further payment action. Because the class is sealed, an
 * exhaustive when must handle every case.
 */
package app.booking.state

import app.booking.core.model.DomainBooking
import app.common.error.AppError

sealed class BookingResult {
    data class BookingConfirmed(val domainBooking: DomainBooking) : BookingResult()

    object Loading: BookingResult()
    object Idle: BookingResult()

    /**
     * Each category error holds a nullable AppError, unlike the generic Error case, which always
     * has one.
     */
    data class DuplicateBookingError(val error: AppError?) : BookingResult()
    data class BookingCouponValidationError(val error: AppError?) : BookingResult()
    data class TravelRulesError(val error: AppError?) : BookingResult()
    data class CustomFieldsError(val error: AppError?) : BookingResult()
    data class BookingDispatchError(val error: AppError?) : BookingResult()
    data class NoDriverAvailableError(val error: AppError?) : BookingResult()

    /**
     * Holds an authorization client secret and an optional payment method ID.
     */
    data class AuthorizationRequired(val authorizationClientSecret: String, val paymentMethodId: String?) : BookingResult()
    data class Error(val error: AppError) : BookingResult()
    object Cancelled: BookingResult()
    object GooglePayPaymentRequested : BookingResult()
    object Unknown : BookingResult()
}
