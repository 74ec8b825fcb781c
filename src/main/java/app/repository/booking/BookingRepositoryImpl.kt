/*
 * Runs each BookingApi call through the NetworkClient's safeExecute and maps the outcome onto the
 * app's result types. A success body becomes domain models, an HTTP error becomes an AppError
 * built from the error body, and any other failure becomes an AppError with a fixed message. Calls
 * that return no data go through toViewState.
 */
package app.repository.booking

import app.booking.core.model.DomainBooking
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import app.common.toDomainBooking
import app.common.toTip
import app.domain.mapper.BookingResponseMapper
import app.domain.model.BookingCancelRequest
import app.domain.model.BookingCreateRequest
import app.domain.model.BookingRequestResponse
import app.domain.tip.BookingTip

/**
 * The bookings on the backend. As elsewhere in the app, ViewState.Loading stands for a done
 * request and ViewState.Error carries the backend's error code.
 */
class BookingRepositoryImpl(private val api: NetworkClient<BookingApi>) : BookingRepository {

    /**
     * Creates a booking from the request's body. A success with a null body, or with a body that
     * has no id, counts as an error. For example, a body with id "b1" and a non-null
     * authorizationClientSecret is mapped with ("b1", true).
     */
    override suspend fun fetchBookingDetails(request: BookingCreateRequest): DataState<BookingRequestResponse> =
        when (val result = api.safeExecute { api.getApi().createBooking(request.requestBody) }) {
            is NetworkResult.Success -> result.body?.takeIf { it.id != null }?.let {
                // A payment that the card's bank must authorize first comes with its secret.
                DataState.Success(BookingResponseMapper(it)(it.id!!, it.authorizationClientSecret != null))
            } ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to create booking"))
        }

    /**
     * Uses the reference as a booking id, so both lookups call the same endpoint.
     */
    override suspend fun getBookingByReference(reference: String): DataState<DomainBooking> = getBookingById(reference)

    /**
     * Here a success with a null body becomes an error.
     */
    override suspend fun getBookingById(id: String): DataState<DomainBooking> =
        when (val result = api.safeExecute { api.getApi().getBooking(id) }) {
            is NetworkResult.Success -> result.body?.let { DataState.Success(toDomainBooking(it)) }
                ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to fetch booking"))
        }

    /**
     * A success with a null body yields an empty list rather than an error, unlike the
     * single-booking calls.
     */
    override suspend fun getBookings(page: Int?): DataState<List<DomainBooking>> =
        when (val result = api.safeExecute { api.getApi().getBookings(page) }) {
            is NetworkResult.Success -> DataState.Success(result.body.orEmpty().map { toDomainBooking(it) })
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to fetch bookings"))
        }

    override suspend fun cancelBooking(request: BookingCancelRequest): ViewState =
        toViewState(api.safeExecute { api.getApi().cancelBooking(request.bookingId) }, "network error - unable to cancel booking")

    override suspend fun saveBooking(bookingTip: BookingTip): ViewState =
        toViewState(api.safeExecute { api.getApi().saveTip(bookingTip.bookingId, bookingTip.tip.toTip()!!) }, "network error - unable to save tip")

    /**
     * Success maps to ViewState.Loading whatever the body holds. HTTP errors keep the backend's
     * error body, and every other failure carries the message the caller passed in.
     */
    private fun toViewState(result: NetworkResult<*>, message: String): ViewState =
        when (result) {
            is NetworkResult.Success -> ViewState.Loading
            is NetworkResult.HttpError -> ViewState.Error(result.errorBody.toAppError())
            else -> ViewState.Error(AppError(message))
        }
}
