/*
 * Sets a fixed-currency tip on the current booking. It fetches the current booking, and only a
 * placed booking that has a booking id and an amount accepted by the validator leads to a save.
 * The repository's ViewState is then returned directly, and every other path returns
 * ViewState.Error without touching the repository.
 */
package com.app.core.domain.usecase.updatetip.updatebookingtip

import app.domain.tip.BookingTip
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.repository.booking.BookingRepository
import app.booking.core.current.BookingResult
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import f.a.c.q.d.updatetip.UpdateTipUseCase
import app.common.error.AppError
import app.common.result.ViewState
import app.core.validation.AmountValidator

class UpdateBookingCurrencyTipUseCase(
    private val tipValidator: AmountValidator,
    private val bookingRepository: BookingRepository,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : UpdateTipUseCase {

    override suspend fun updateTipAmount(amount: Double): ViewState {
        // Empty and not-placed results both end here, before any validation.
        return when (val bookingResult = fetchCurrentBookingUseCase()) {
            BookingResult.Empty,
            is BookingResult.NotPlacedBooking -> ViewState.Error(
                error = AppError(message = "Unable to update booking tip yet")
            )
            is BookingResult.PlacedBooking -> {
                // A null bookingId skips the let and falls through to the Missing booking id
                // error.
                bookingResult.domainBooking.bookingId?.let { bookingId ->
                    if (tipValidator.isValidAmount(amount = amount)) {
                        val bookingTip = BookingTip(
                            bookingId = bookingId,
                            tip = DomainTip(
                                amount = amount,
                                type = TipType.CURRENCY
                            )
                        )
                        // Whatever ViewState the repository returns becomes this method's result.
                        bookingRepository.saveBooking(bookingTip = bookingTip)
                    } else {
                        ViewState.Error(AppError(message = "Failed to update booking percentage tip"))
                    }
                } ?: ViewState.Error(AppError(message = "Missing booking id"))
            }
        }
    }
}
