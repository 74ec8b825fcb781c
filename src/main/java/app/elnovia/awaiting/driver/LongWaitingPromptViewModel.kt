package app.elnovia.awaiting.driver

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import app.booking.usecase.FetchBookingUseCase
import elnovia.presentation.BaseElnoViaViewModel
import com.app.common.getDrawable
import com.app.common.getString
import com.app.common.trackEvent
import app.dialog.PropertyViewModel
import app.ride.confirmation.ConfirmationViewModel
import map.RequestMapSummaryLoadEvent
import app.common.Event
import app.analytics.ride.LongWaitingCancelRideConfirmSelected
import app.analytics.ride.LongWaitingCancelRideDialogViewed
import app.analytics.ride.LongWaitingCancelRideSelected
import app.analytics.ride.LongWaitingCloseSearchDriverSelected
import app.analytics.ride.LongWaitingContactSupportFailed
import app.analytics.ride.LongWaitingContactSupportSelected
import app.analytics.ride.LongWaitingContactSupportSucceeded
import app.analytics.ride.LongWaitingRideCancelledViewed
import app.analytics.ride.SearchDriverLongWaitingViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.cancelbooking.CancelBookingUseCase
import com.app.core.isAssigned
import app.common.result.ViewState
import com.crossstreetcars.passengerapp.R
import r.s.s_2

/**
 * Backs the long-wait prompt; most of its ConfirmationViewModel hooks only track analytics events.
 */
class LongWaitingPromptViewModel(
    application: Application,
    fetchAndUpdateCurrentBookingAsyncUseCase: FetchBookingUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase: FetchBookingUseCase,
    cancelBookingUseCase: CancelBookingUseCase,
    onBookingCancelled: suspend () -> Unit,
    onDismiss: suspend () -> Unit,
    onBookingUpdated: suspend () -> Unit,
    private val onCallSupport: () -> ViewState,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase
) : BaseElnoViaViewModel(
    application,
    fetchAndUpdateCurrentBookingAsyncUseCase,
    fetchAndUpdateCurrentBookingSyncUseCase,
    cancelBookingUseCase,
    trackAnalyticsEventUseCase,
    onBookingCancelled,
    onDismiss,
    onBookingUpdated
), ConfirmationViewModel {

    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, SearchDriverLongWaitingViewed)
    }

    override fun onRetry() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingCancelRideSelected)
    }

    override fun onConfirm() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingCancelRideConfirmSelected)
    }

    override fun onDismiss() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingCancelRideDialogViewed)
    }

    override fun onCancelSuccess() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingRideCancelledViewed)
    }

    /**
     * False when booking is null, not only when it is unassigned.
     */
    override fun shouldContinueTracking() = booking?.isAssigned == true

    private val closeIcon = s_2<Drawable>()
    override val iconDrawable: LiveData<Drawable> = closeIcon

    private val closeText = s_2<String>()
    override val closeLabel: LiveData<String> = closeText

    private val titleText = s_2<String>()
    override val titleLabel: LiveData<String> = titleText

    private val pickupAddressText = s_2<String>()
    override val pickupLabel: LiveData<String> = pickupAddressText

    private val dropoffAddressText = s_2<String>()
    /**
     * Type is inferred from dropoffAddressText, unlike the labels above declared as LiveData.
     */
    override val destinationLabel = dropoffAddressText

    private val descriptionText = s_2<PropertyViewModel<String>>()
    override val statusMessage: LiveData<PropertyViewModel<String>> = descriptionText

    private val showSpinner = s_2<Boolean>()
    /**
     * Backed by showSpinner, which onNavigate always sets to false.
     */
    override val requiresNavigation: LiveData<Boolean> = showSpinner

    private val cancelButtonText = s_2<String>()
    override val cancelButtonLabel: LiveData<String> = cancelButtonText

    private val contactButtonText = s_2<String>()
    override val contactButtonLabel: LiveData<String> = contactButtonText

    override fun addToCalendar() = Unit

    /**
     * Tracks the same Selected event as resetState but does not call onCallSupport.
     */
    override fun clearError() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSelected)
    }

    override fun resetState() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSelected)
        // Loading counts as success and Error as failure; any other state tracks nothing more.
        when (onCallSupport()) {
            is ViewState.Loading -> trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSucceeded)
            is ViewState.Error -> trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportFailed)
        }
    }

    override fun onReset() {
        // The base reset runs before the close event is tracked.
        super.onReset()
        trackEvent(trackAnalyticsEventUseCase, LongWaitingCloseSearchDriverSelected)
    }

    /**
     * requiresNavigation is ignored; every call reposts the same fixed labels, hides the spinner
     * and selects tab 0.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        closeIcon.j(getDrawable(R.drawable.ic_clear))
        closeText.j(getString(R.string.generic_close))
        titleText.j(getString(R.string.elnoVia_long_waiting_title))

        descriptionText.j(
            PropertyViewModel(
                getString(R.string.elnoVia_long_waiting_description),
                true
            )
        )

        showSpinner.j(false)
        cancelButtonText.j(getString(R.string.elnoVia_long_waiting_cancel_button))
        contactButtonText.j(getString(R.string.elnoVia_long_waiting_contact_button))
        selectTab(0)
    }

    private val mapFocusEvent = s_2<Event<RequestMapSummaryLoadEvent>>()
    override val mapState: LiveData<Event<RequestMapSummaryLoadEvent>> = mapFocusEvent

    override fun onContactSupportFailed() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportFailed)
    }

    override fun onContactSupportSucceeded() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSucceeded)
    }

    override fun onBookingFetched() {
        // A null booking or address posts null labels, and the map event then carries null
        // coordinates.
        pickupAddressText.j(booking?.pickup?.description)
        dropoffAddressText.j(booking?.destination?.description)
        // A new map event is posted on every fetch, even if the addresses are unchanged.
        mapFocusEvent.j(
            Event(
                RequestMapSummaryLoadEvent(
                    booking?.pickup?.coordinates,
                    booking?.destination?.coordinates
                )
            )
        )
    }
}
