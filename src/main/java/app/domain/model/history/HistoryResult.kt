package app.domain.model.history

import app.booking.core.model.DomainBooking
import app.common.error.AppError

/**
 * One page of the booking history: its bookings, and whether it was the last page (no "next" link).
 */
sealed class HistoryResult {
    data class Success(val bookings: List<DomainBooking>, val endReached: Boolean) : HistoryResult()
    data class Error(val error: AppError) : HistoryResult()
}
