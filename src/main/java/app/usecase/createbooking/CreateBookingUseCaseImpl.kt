/*
 * Turns an offer into a placed booking, starting from the current booking that has not yet been
 * placed. requestBooking fetches that booking, stops if custom fields are still to be requested,
 * and either prepares a Google Pay request or calls makeBookingRequest. makeBookingRequest
 * resolves the payment method and then the tip, builds a fresh DomainBooking and sends it through
 * the repository. A failed send is mapped from its error code to a BookingResult. A successful
 * send is either confirmed at once or stored with a payment-confirmation status and returned with
 * the authorization secret.
 */
package app.usecase.createbooking

import app.common.error.AppError
import app.domain.model.BookingRequestResponse
import app.booking.core.model.BookingStatus2 as BookingStatus
import app.booking.core.model.DomainBooking
import app.booking.core.model.Offer2 as Offer
import app.common.core.model.payment.CardDetails
import app.common.core.model.payment.CashPaymentMethod
import app.common.core.model.payment.BusinessAccountPaymentMethod
import app.common.core.model.payment.GooglePayPaymentMethod
import app.domain.model.tip.DomainTip
import app.payment.googlepay.PaymentRepository
import app.repository.booking.BookingRepository
import app.common.result.ViewState
import app.common.result.DataState
import app.booking.state.BookingResult
import app.booking.core.current.BookingResult as CurrentBookingResult
import app.common.toCreateBookingRequest
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.customfields.ShouldRequestCustomFieldsUseCase
import app.domain.usecase.tip.FetchTipUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.data.model.payment.persistableId

/**
 * Holds only its injected collaborators and keeps no state between calls, so each request works
 * from the current booking fetched anew.
 */
class CreateBookingUseCaseImpl(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    private val fetchTipUseCase: FetchTipUseCase,
    private val bookingRepository: BookingRepository,
    private val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    private val shouldRequestCustomFieldsUseCase: ShouldRequestCustomFieldsUseCase,
    private val confirmBookingUseCase: ConfirmBookingUseCase,
    private val googlePaymentRepository: PaymentRepository
) : CreateBookingUseCase {

    /**
     * Only a NotPlacedBooking goes ahead; any other result of the fetch ends in a generic Error.
     */
    override suspend fun requestBooking(offer: Offer): BookingResult {
        val currentBookingResult = fetchCurrentBookingUseCase()
        if (currentBookingResult is CurrentBookingResult.NotPlacedBooking) {
            val domainBooking = currentBookingResult.domainBooking
            when (
                val shouldRequestCustomFieldsResult =
                    shouldRequestCustomFieldsUseCase.shouldRequestCustomFields(domainBooking)
            ) {
                is DataState.Success -> {
                    // A true result means custom fields are still needed, so nothing is sent and
                    // Cancelled is returned; false falls through to the payment step.
                    if (shouldRequestCustomFieldsResult.data) {
                        return BookingResult.Cancelled
                    }
                }

                is DataState.Error -> {
                    // If it cannot be decided whether custom fields are needed, the flow stops and
                    // that error is passed on.
                    return BookingResult.CustomFieldsError(shouldRequestCustomFieldsResult.error)
                }
            }

            val paymentMethod = domainBooking.paymentMethod

            // A pending Google Pay payment is prepared first instead of placing the booking right away
            return if (paymentMethod?.paymentMethodType == DomainPaymentMethodType.GOOGLE_PAY &&
                domainBooking.paymentMethod?.id == GooglePayPaymentMethod().persistableId
            ) {
                googlePaymentRepository.prepareGooglePayRequest()
                BookingResult.GooglePayPaymentRequested
            } else {
                // Both the type and the id must match for the Google Pay branch; a Google Pay
                // method with any other id is sent here like every other method.
                makeBookingRequest(offer = offer, domainBooking = domainBooking)
            }
        }
        // Reached for every current-booking result other than NotPlacedBooking; the original cause
        // is not carried in the error.
        return BookingResult.Error(AppError("Error fetching current booking"))
    }

    /**
     * A method already on the booking wins. Otherwise a business account pays by its account;
     * null for a personal one.
     */
    private suspend fun getPaymentMethod(paymentMethod: DomainPaymentMethod?): DomainPaymentMethod? {
        return when {
            paymentMethod != null -> paymentMethod
            // isBusinessAccountUseCase is only invoked when the booking has no method of its own.
            isBusinessAccountUseCase() -> BusinessAccountPaymentMethod()
            else -> null
        }
    }

    private suspend fun getTip(paymentMethod: DomainPaymentMethod?): DomainTip? {
        // A tip is only looked up for these three method types. A failed tip fetch gives a null tip
        // and the booking still goes ahead.
        return if (paymentMethod is CardDetails ||
            paymentMethod is CashPaymentMethod ||
            paymentMethod is GooglePayPaymentMethod
        ) {
            // The error case of the fetch is dropped by the safe cast, so the booking is sent
            // without a tip.
            val fetchTipResultState = fetchTipUseCase.fetchTip()
            (fetchTipResultState as? DataState.Success)?.data
        } else {
            null
        }
    }

    private suspend fun makeBookingRequest(
        offer: Offer,
        domainBooking: DomainBooking
    ): BookingResult {
        // The method is resolved before the tip because getTip depends on its concrete type; for
        // example, a business account with no method on the booking gets
        // BusinessAccountPaymentMethod and so no tip.
        val paymentMethod = getPaymentMethod(domainBooking.paymentMethod)
        val tip = getTip(paymentMethod)
        // Only the fields needed for the request are taken over from the current booking
        val booking = DomainBooking(
            offer = offer,
            pickupDate = domainBooking.pickupDate,
            pickup = domainBooking.pickup,
            destination = domainBooking.destination,
            paymentMethod = paymentMethod,
            tip = tip,
            fields = domainBooking.fields,
            notes = domainBooking.notes,
            coupon = domainBooking.coupon
        )
        val requestBooking = toCreateBookingRequest(booking)
        // On success the original domainBooking, not the rebuilt one, is handed on, so the id and
        // status written later land on the fetched booking.
        return when (val fetchBookingDetailsResultState = bookingRepository.fetchBookingDetails(requestBooking)) {
            is DataState.Success -> handleBookingRequestSuccess(
                bookingResponse = fetchBookingDetailsResultState.data,
                booking = domainBooking,
                paymentMethod = paymentMethod
            )

            is DataState.Error -> handleBookingRequestError(error = fetchBookingDetailsResultState.error)
        }
    }

    /**
     * Maps the repository's error codes to results; codes 33 and 34 give Idle and Loading rather
     * than an error result. A null error or an unlisted code becomes a generic Error and the
     * original error is dropped.
     */
    private fun handleBookingRequestError(error: AppError?): BookingResult {
        return when (error?.code) {
            "BOOKING-COMMAND-33" -> {
                BookingResult.Idle
            }

            "BOOKING-COMMAND-34" -> {
                BookingResult.Loading
            }

            "BOOKING-COMMAND-46",
            "BOOKING-COMMAND-47",
            "BOOKING-COMMAND-48",
            "BOOKING-COMMAND-49",
            "BOOKING-COMMAND-51",
            "BOOKING-COMMAND-53" -> {
                BookingResult.BookingCouponValidationError(error)
            }

            "BOOKING-COMMAND-56" -> {
                BookingResult.BookingDispatchError(error)
            }

            "BOOKING-COMMAND-57" -> BookingResult.NoDriverAvailableError(
                error
            )

            "BOOKING-COMMAND-58" -> BookingResult.DuplicateBookingError(error)

            "BOOKING-COMMAND-60",
            "BOOKING-COMMAND-61",
            "BOOKING-COMMAND-62",
            "BOOKING-COMMAND-63",
            -> BookingResult.TravelRulesError(error)

            else -> BookingResult.Error(AppError("Error - booking request error"))
        }
    }

    private suspend fun handleBookingRequestSuccess(
        bookingResponse: BookingRequestResponse,
        booking: DomainBooking,
        paymentMethod: DomainPaymentMethod?
    ): BookingResult {
        // When no confirmation is required, the booking is confirmed straight away by the id from
        // the response.
        return if (!bookingResponse.requiresConfirmation) {
            val requestBooking = confirmBookingUseCase.confirmBooking(
                bookingId = bookingResponse.bookingId
            )
            when (requestBooking) {
                is DataState.Success -> BookingResult.BookingConfirmed(requestBooking.data)
                is DataState.Error -> BookingResult.Error(AppError("Failed to confirm booking"))
            }
        } else if (bookingResponse.paymentAuthorizationSecret != null) {
            // The id and the REQUIRES_PAYMENT_CONFIRMATION status are written before the update,
            // so the stored current booking carries both while the payment is authorized.
            booking.bookingId = bookingResponse.bookingId
            booking.status = BookingStatus.REQUIRES_PAYMENT_CONFIRMATION
            // Only a Loading state counts as success here. The caller then gets the secret
            // together with the payment method id, which is null when no method was resolved.
            when (
                updateCurrentBookingUseCase(booking)
            ) {
                is ViewState.Loading -> BookingResult.AuthorizationRequired(
                    authorizationClientSecret = bookingResponse.paymentAuthorizationSecret,
                    paymentMethodId = paymentMethod?.id
                )

                is ViewState.Error -> {
                    BookingResult.Error(AppError("Unable to update booking before requiring confirmation"))
                }
            }
        } else {
            // Confirmation is required, but the response carries no secret, so the payment cannot
            // be authorized.
            BookingResult.Error(AppError("Unable to confirm booking with missing secret"))
        }
    }
}
