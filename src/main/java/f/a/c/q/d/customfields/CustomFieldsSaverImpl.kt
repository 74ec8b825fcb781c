/*
 * Attaches form fields to the current booking only when it is not yet placed and the fields pass
 * validation, then passes the booking to the gateway.
 */
package f.a.c.q.d.customfields

import app.domain.form.FormFields
import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import domain.currentbooking.CurrentBookingGateway
import app.common.error.AppError
import app.common.result.ViewState
import validation.items.ItemsValidator

class CustomFieldsSaverImpl(
  private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
  private val updateCurrentBookingUseCase: CurrentBookingGateway,
  private val customFieldsValidator: ItemsValidator
) : CustomFieldsSaver {

  override suspend fun saveCustomFields(fields: FormFields): ViewState {
    val bookingResult = fetchCurrentBookingUseCase()

    // Checked first, so validation is skipped for any other booking result.
    if (bookingResult !is BookingResult.NotPlacedBooking) {
      return ViewState.Error(AppError("Unable to save custom fields for current booking"))
    }

    if (!customFieldsValidator.validate(fields)) {
      return ViewState.Error(AppError("Error validating fields"))
    }

    val booking = bookingResult.domainBooking
    // Mutates the fetched booking in place before the gateway call, whose ViewState is returned as
    // is.
    booking.fields = fields

    return updateCurrentBookingUseCase.fetchCurrentBooking(booking)
  }
}
