package app.usecase.createbooking

/**
 * What became of a delivery request: placed, waiting for the payment's authorization, or why the
 * backend refused it.
 */
sealed class CreateBookingResult {
    object Success : CreateBookingResult()
    data class ConfirmationRequired(val paymentMethodId: String?, val clientSecret: String) : CreateBookingResult()
    object NoCoverage : CreateBookingResult()
    object BookingValidationFailed : CreateBookingResult()
    object DuplicatedPrebook : CreateBookingResult()
    object CapacityReached : CreateBookingResult()
    object DeliveryCountExceeded : CreateBookingResult()
    object Cancelled : CreateBookingResult()
    object Error : CreateBookingResult()
}
