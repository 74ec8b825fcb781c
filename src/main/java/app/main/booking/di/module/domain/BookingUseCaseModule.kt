/*
 * Factory methods that wrap the given data sources and repositories in the booking home's use
 * cases, with a new instance per call. Fetch, update and clear of the current booking each take a
 * UserProfileDataSource, so a caller that passes one source to all three has them work on the same
 * object.
 */
package app.main.booking.di.module.domain

import address.AddressDataSource
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase
import app.booking.domain.usecase.eta.GetEtaUseCase
import app.booking.network.eta.EtaDataSource
import app.core.lifecycle.ActivityContextProvider
import app.domain.usecase.address.FetchAddressForCoordinatesUseCase
import app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import app.domain.usecase.coverage.GetCoverageUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.usecase.inprogress.FetchBookingInProgressUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.location.android.AndroidLocationDataSource
import app.logging.Logger
import app.repository.address.AddressRepository
import serviceArea.ServiceAreaDataSource
import userProfile.UserProfileDataSource

/**
 * The booking home's use cases, over the current booking kept in memory and the backend's sources.
 */
class BookingUseCaseModule {
    fun fetchCurrentBooking(current: UserProfileDataSource) = FetchCurrentBookingUseCase(current)
    fun updateCurrentBooking(current: UserProfileDataSource) = UpdateCurrentBookingUseCase(current)
    fun clearCurrentBooking(current: UserProfileDataSource) = ClearCurrentBookingUseCase(current)
    fun fetchBookingInProgress(history: AddressDataSource) = FetchBookingInProgressUseCase(history)
    /**
     * The only factory that builds a dependency of its own: an AndroidLocationDataSource made from
     * the same context provider and logger that the use case receives, so both share that context
     * provider.
     */
    fun fetchCurrentCoordinates(contextProvider: ActivityContextProvider, logger: Logger) =
        FetchCurrentCoordinatesUseCase(contextProvider, AndroidLocationDataSource(contextProvider, logger))
    fun fetchAddressForCoordinates(addresses: AddressRepository) = FetchAddressForCoordinatesUseCase(addresses)
    fun getCoverage(serviceArea: ServiceAreaDataSource) = GetCoverageUseCase(serviceArea)
    /**
     * Each call wraps whatever EtaDataSource it is given; nothing is cached between calls.
     */
    fun getEta(eta: EtaDataSource) = GetEtaUseCase(eta)
}
