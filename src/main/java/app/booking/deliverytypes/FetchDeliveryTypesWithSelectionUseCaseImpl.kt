/*
 * Joins the current booking's delivery type with the full list from the repository into a
 * CouponSelection. The booking is fetched first, and the repository is queried only for a placed
 * or not-placed booking. A booking failure therefore returns before any repository call. Each kind
 * of failure gives a DataState.Error with its own fixed message.
 */
package app.booking.deliverytypes

import app.booking.core.current.BookingResult
import app.booking.core.model.DeliveryType
import app.booking.core.model.DomainBooking
import app.common.result.DataState
import app.booking.repository.deliverytype.DeliveryTypeRepository
import app.domain.model.selection.CouponSelection
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.common.error.AppError

class FetchDeliveryTypesWithSelectionUseCaseImpl(
    private val deliveryTypeRepository: DeliveryTypeRepository,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase
) : DeliveryTypesFetcher {

    override suspend fun fetchTypes(): DataState<CouponSelection<DeliveryType>> {
        // Any result other than the two booking variants counts as a failure.
        return when(val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> computeResult(result.domainBooking)
            is BookingResult.PlacedBooking -> computeResult(result.domainBooking)
            else -> DataState.Error(AppError("Could not fetch current booking"))
        }
    }

    /**
     * The booking's delivery type may be null and is passed on unchanged. The repository's own
     * error detail is replaced by a fixed message.
     */
    private suspend fun computeResult(
        domainBooking: DomainBooking
    ) = when (val result = deliveryTypeRepository.fetchDeliveryTypes()) {
        is DataState.Success -> DataState.Success(
            CouponSelection(domainBooking.deliveryType, result.data)
        )
        is DataState.Error -> DataState.Error(AppError("Could not fetch delivery types"))
    }
}
