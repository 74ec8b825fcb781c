/*
 * Fetches one booking's details through AddressDataSource.getAddress and passes a success through
 * unchanged.
 */
package usecase.bookinghistory.details

import address.AddressDataSource
import app.booking.core.model.DomainBooking
import app.common.error.AppError
import app.common.result.DataState

class FetchHistoryDetailsUseCaseImpl (
    private val historyRepository : AddressDataSource
) : FetchHistoryDetailsUseCase {
    override suspend fun fetchBookingHistoryDetails(bookingId : String) : DataState<DomainBooking> {
        // Any non-Success outcome becomes one generic AppError, so the source's own error details
        // never reach the caller.
        return when(val result = historyRepository.getAddress(bookingId)) {
            is DataState.Success -> result
            else -> DataState.Error(error = AppError("Failed to get booking history details"))
        }
    }
}
