/*
 * Turns the current booking that has not yet been placed into a backend request, and maps the
 * outcome to a CreateBookingResult. A current booking of another kind, or one lacking delivery
 * info or type, ends in Error before any request is sent. If the backend asks for payment
 * authorization with a secret, the booking is saved locally with its new id and
 * REQUIRES_PAYMENT_CONFIRMATION. Otherwise ConfirmBookingUseCase reads the booking back and stores
 * it. The listed backend error codes become specific refusals.
 */
package app.usecase.createbooking

import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus2
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toCreateBookingRequest
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.notes.format.NotesFormatter
import app.repository.booking.BookingRepository

/**
 * Places the delivery being prepared: the delivery's type, customer and order go to the driver as
 * the booking's notes.
 */
class CreateDeliveryUseCase(
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    private val bookingRepository: BookingRepository,
    private val confirmBookingUseCase: ConfirmBookingUseCase,
    private val notesFormatter: NotesFormatter
) {
    suspend fun createDelivery(): CreateBookingResult {
        val current = fetchCurrentBookingUseCase() as? BookingResult.NotPlacedBooking ?: return CreateBookingResult.Error
        val booking = current.domainBooking
        val info = booking.deliveryInfo ?: return CreateBookingResult.Error
        val type = booking.deliveryType ?: return CreateBookingResult.Error
        // Only the request carries the formatted notes; the booking saved below keeps its own
        // notes field.
        val request = toCreateBookingRequest(booking.copy(notes = notesFormatter.format(info, type)))
        // A null error, or any code not listed, maps to plain Error. Codes 60 to 63 all map to
        // BookingValidationFailed.
        return when (val result = bookingRepository.fetchBookingDetails(request)) {
            is DataState.Success -> {
                val response = result.data
                val secret = response.paymentAuthorizationSecret
                // Both conditions are needed. requiresConfirmation with a null secret goes on to
                // confirmBooking as if no confirmation were required.
                if (response.requiresConfirmation && secret != null) {
                    booking.bookingId = response.bookingId
                    booking.status = BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION
                    // Loading from the save yields ConfirmationRequired, carrying the secret and
                    // the payment method id, which is null when the booking has no payment method.
                    // Error from the save yields Error.
                    when (updateCurrentBookingUseCase(booking)) {
                        is ViewState.Loading -> CreateBookingResult.ConfirmationRequired(booking.paymentMethod?.id, secret)
                        is ViewState.Error -> CreateBookingResult.Error
                    }
                } else when (confirmBookingUseCase.confirmBooking(response.bookingId)) {
                    is DataState.Success -> CreateBookingResult.Success
                    is DataState.Error -> CreateBookingResult.Error
                }
            }
            // the backend's refusals, as the ride booking reads them
            is DataState.Error -> when (result.error?.code) {
                "BOOKING-COMMAND-56" -> CreateBookingResult.NoCoverage
                "BOOKING-COMMAND-57" -> CreateBookingResult.CapacityReached
                "BOOKING-COMMAND-58" -> CreateBookingResult.DuplicatedPrebook
                "BOOKING-COMMAND-59" -> CreateBookingResult.DeliveryCountExceeded
                "BOOKING-COMMAND-60", "BOOKING-COMMAND-61", "BOOKING-COMMAND-62", "BOOKING-COMMAND-63" -> CreateBookingResult.BookingValidationFailed
                else -> CreateBookingResult.Error
            }
        }
    }
}
