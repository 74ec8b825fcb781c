package app.domain.usecase.inprogress

import address.AddressDataSource
import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.isInProgress
import app.common.result.DataState
import app.domain.model.history.HistoryResult

/**
 * The user's booking in progress among the backend's current bookings (history's search, whose
 * "future" ones are booked for later), else an error.
 */
class FetchBookingInProgressUseCase(private val history: AddressDataSource) {
    suspend operator fun invoke(): DataState<DomainBooking> =
        when (val result = history.searchAddresses(0, listOf("current"))) {
            is HistoryResult.Success ->
                result.bookings.firstOrNull { it.isInProgress() }?.let { DataState.Success(it) }
                    ?: DataState.Error(AppError("no booking in progress"))
            is HistoryResult.Error -> DataState.Error(result.error)
        }
}
