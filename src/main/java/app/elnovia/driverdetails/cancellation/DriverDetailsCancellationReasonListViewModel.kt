/*
 * Records analytics for the driver-details cancellation flow, while the base
 * CancellationReasonViewModel receives the reasons provider and onDismiss. submitReason and
 * refresh both read the booking status through fetchCurrentBookingStatus. They send the pickup
 * event for PICKING_UP and the destination event for DROPPING_OFF, and send nothing for any other
 * status.
 */
package app.elnovia.driverdetails.cancellation

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.ride.DriverOnTheWayToDestinationCancellationOptionViewed
import app.analytics.ride.DriverOnTheWayToDestinationCancellationReasonSubmitted
import app.analytics.ride.DriverOnTheWayToPickupCancellationOptionViewed
import app.analytics.ride.DriverOnTheWayToPickupCancellationReasonSubmitted
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus2 as BookingStatus
import app.cancellationreason.CancellationReasonViewModel
import domain.cancelreasons.CancelReasonsProvider
import app.domain.model.CancelReason
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverDetailsCancellationReasonListViewModel(
    application: Application,
    onDismiss: suspend () -> Unit,
    fetchCancellationReasonsUseCase: CancelReasonsProvider,
    val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : CancellationReasonViewModel(
    application,
    fetchCancellationReasonsUseCase,
    onDismiss
) {

    /**
     * The chosen reason's text is passed into the submitted event.
     */
    override suspend fun submitReason(domainCancellationReason: CancelReason) {
        // The booking status is fetched again for the drop-off check
        when {
            // Example: a DROPPING_OFF booking fails this check, then the next branch fetches again
            // and sends the destination event. A booking in neither state costs two fetches and
            // sends no event.
            fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> {
                trackAnalyticsEventUseCase.track(DriverOnTheWayToPickupCancellationReasonSubmitted(domainCancellationReason.reason))
            }
            fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> {
                trackAnalyticsEventUseCase.track(DriverOnTheWayToDestinationCancellationReasonSubmitted(domainCancellationReason.reason))
            }
            else -> Unit
        }
    }

    /**
     * Only a placed booking yields a status. A not-placed or empty result gives null, which
     * matches neither branch, so nothing is tracked.
     */
    private suspend fun fetchCurrentBookingStatus(): BookingStatus? {
        return when (val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking, is BookingResult.Empty -> null
            is BookingResult.PlacedBooking -> result.domainBooking.status
        }
    }

    override fun refresh() {
        // The work runs on IO, so both fetches stay off the main thread. The viewed events take no
        // reason.
        viewModelScope.launch(Dispatchers.IO) {
            when {
                fetchCurrentBookingStatus() == BookingStatus.PICKING_UP -> {
                    trackAnalyticsEventUseCase.track(DriverOnTheWayToPickupCancellationOptionViewed)
                }
                fetchCurrentBookingStatus() == BookingStatus.DROPPING_OFF -> {
                    trackAnalyticsEventUseCase.track(DriverOnTheWayToDestinationCancellationOptionViewed)
                }
                else -> Unit
            }
        }
    }
}
