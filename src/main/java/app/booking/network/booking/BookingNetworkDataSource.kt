package app.booking.network.booking

import app.booking.core.model.DomainBooking
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import app.common.toDomainBooking
import app.common.toTip
import app.domain.model.BookingCancelRequest
import app.domain.model.BookingCreateRequest
import app.domain.model.BookingRequestResponse
import app.domain.tip.BookingTip
import app.repository.booking.BookingRepository

/**
 * Bookings on the backend: created from the request body, read back by id, cancelled, tipped.
 */
class BookingNetworkDataSource(private val api: NetworkClient<BookingApi>) : BookingRepository {

    override suspend fun fetchBookingDetails(request: BookingCreateRequest): DataState<BookingRequestResponse> =
        when (val result = api.safeExecute { api.getApi().createBooking(request.requestBody) }) {
            is NetworkResult.Success -> result.body?.id?.let { id ->
                // a payment that needs the passenger's authorization comes with its client secret
                DataState.Success(BookingRequestResponse(id, result.body.authorizationClientSecret != null, result.body.authorizationClientSecret))
            } ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            is NetworkResult.ExceptionError -> DataState.Error(AppError("network error - unable to create booking"))
        }

    override suspend fun getBookingByReference(reference: String) = getBookingById(reference)

    override suspend fun getBookingById(id: String): DataState<DomainBooking> =
        when (val result = api.safeExecute { api.getApi().getBooking(id) }) {
            is NetworkResult.Success -> result.body?.let { DataState.Success(toDomainBooking(it)) }
                ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            is NetworkResult.ExceptionError -> DataState.Error(AppError("network error - unable to fetch booking"))
        }

    /** The backend lists bookings only through the history. */
    override suspend fun getBookings(page: Int?): DataState<List<DomainBooking>> =
        DataState.Error(AppError("bookings are listed by the history"))

    override suspend fun cancelBooking(request: BookingCancelRequest): ViewState =
        viewState(api.safeExecute { api.getApi().cancelBooking(request.bookingId) })

    override suspend fun saveBooking(bookingTip: BookingTip): ViewState =
        bookingTip.tip.toTip()?.let { tip -> viewState(api.safeExecute { api.getApi().saveTip(bookingTip.bookingId, tip) }) }
            ?: ViewState.Error(AppError("no tip to save"))

    private fun viewState(result: NetworkResult<Unit>): ViewState = when (result) {
        is NetworkResult.Success -> ViewState.Loading
        is NetworkResult.HttpError -> ViewState.Error(result.errorBody.toAppError())
        is NetworkResult.ExceptionError -> ViewState.Error(AppError("network error"))
    }
}
