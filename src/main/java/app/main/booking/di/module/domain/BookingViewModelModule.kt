/*
 * Holds a single factory that passes its arguments, unchanged and in the same order, into
 * BookingViewModel; it builds nothing itself. Several use case types match what
 * BookingUseCaseModule returns, and the navigation steps (start, goToElnoVia, goToDelivery,
 * goBackFromOffer) are functions the caller supplies.
 */
package app.main.booking.di.module.domain

import android.app.Application
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase
import app.booking.domain.usecase.eta.GetEtaUseCase
import app.booking.ui.BookingViewModel
import app.booking.ui.driversaroundme.DriversAroundMeViewModel
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.usecase.address.FetchAddressForCoordinatesUseCase
import app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import app.domain.usecase.coverage.GetCoverageUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.usecase.inprogress.FetchBookingInProgressUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import delivery.chip.ShouldShowDeliveryChipUseCase

/**
 * The booking home's view model.
 */
class BookingViewModelModule {
    /**
     * Every parameter except goBackFromOffer must be given; goBackFromOffer defaults to a no-op,
     * so a caller with nothing to do on leaving the offer can omit it. start, goToElnoVia and
     * goToDelivery are suspend functions and can only be called from a coroutine, while
     * goBackFromOffer is plain. The constructor is called positionally, so order matters: swapping
     * two values of the same type, such as goToElnoVia and goToDelivery, still compiles but wires
     * the wrong destination.
     */
    fun provideBookingViewModel(
        application: Application,
        fetchUserAccountUseCase: FetchUserAccountUseCase,
        driversAroundMeViewModel: DriversAroundMeViewModel,
        fetchBookingInProgressUseCase: FetchBookingInProgressUseCase,
        fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
        updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
        clearCurrentBookingUseCase: ClearCurrentBookingUseCase,
        fetchCurrentCoordinatesUseCase: FetchCurrentCoordinatesUseCase,
        fetchAddressForCoordinatesUseCase: FetchAddressForCoordinatesUseCase,
        shouldShowDeliveryChipUseCase: ShouldShowDeliveryChipUseCase,
        getEtaUseCase: GetEtaUseCase,
        getCoverageUseCase: GetCoverageUseCase,
        start: suspend (Any?) -> Unit,
        goToElnoVia: suspend () -> Unit,
        goToDelivery: suspend () -> Unit,
        trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
        goBackFromOffer: () -> Unit = { }
    ) = BookingViewModel(
        application, fetchUserAccountUseCase, driversAroundMeViewModel, fetchBookingInProgressUseCase,
        fetchCurrentBookingUseCase, updateCurrentBookingUseCase, clearCurrentBookingUseCase,
        fetchCurrentCoordinatesUseCase, fetchAddressForCoordinatesUseCase, shouldShowDeliveryChipUseCase,
        getEtaUseCase, getCoverageUseCase, start, goToElnoVia, goToDelivery, trackAnalyticsEventUseCase,
        goBackFromOffer
    )
}
