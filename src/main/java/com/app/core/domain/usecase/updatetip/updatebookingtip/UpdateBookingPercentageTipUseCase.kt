/*
 * Sets a percentage tip on the current booking, following the currency variant except for the
 * validator check and the TipType. Only a placed booking with a booking id and a percentage the
 * validator accepts reaches the repository, and the repository's ViewState is returned. Every
 * other path yields ViewState.Error.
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

class UpdateBookingPercentageTipUseCase(
    private val tipValidator: AmountValidator,
    private val bookingRepository: BookingRepository,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : UpdateTipUseCase {

    override suspend fun updateTipAmount(amount: Double): ViewState {
        // Empty and not-placed results are rejected before any validation or save.
        return when (val bookingResult = fetchCurrentBookingUseCase()) {
            BookingResult.Empty,
            is BookingResult.NotPlacedBooking -> ViewState.Error(
                error = AppError(
                    message = "Unable to update booking tip yet"
                )
            )
            is BookingResult.PlacedBooking -> {
                // A null bookingId skips the let and gives the Missing booking id error. The check
                // passes amount.toInt(), which drops the fraction, so 15.9 is validated as 15.
                bookingResult.domainBooking.bookingId?.let { bookingId ->
                    if (tipValidator.isValidPercentage(percentage = amount.toInt())) {
                        // The stored tip keeps the full Double amount, typed as PERCENTAGE.
                        val bookingTip = BookingTip(
                            bookingId = bookingId,
                            tip = DomainTip(
                                amount = amount,
                                type = TipType.PERCENTAGE
                            )
                        )
                        bookingRepository.saveBooking(bookingTip = bookingTip)
                    } else {
                        ViewState.Error(
                            error = AppError(
                                message = "Failed to update booking percentage tip"
                            )
                        )
                    }
                } ?: ViewState.Error(AppError(message = "Missing booking id"))
            }
        }
    }
}
