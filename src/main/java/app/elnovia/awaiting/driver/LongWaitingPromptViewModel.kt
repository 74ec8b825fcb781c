/*
 * Adapts the shared booking base to the ConfirmationViewModel interface for the long-wait screen.
 * onNavigate fills the interface's LiveData with a fixed icon and fixed long-wait texts. Each
 * booking fetch posts the pickup and destination descriptions plus a map load event with both
 * coordinates. Private getters alias several interface properties under screen-specific names, so
 * a write through either name reaches the same LiveData. Most hooks only record analytics, while
 * contact support runs through resetState and the onCallSupport callback.
 */
package app.elnovia.awaiting.driver

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import app.booking.usecase.FetchBookingUseCase
import elnovia.presentation.BaseElnoViaViewModel
import app.util.getDrawable
import app.util.getString
import androidx.lifecycle.MutableLiveData
import app.dialog.DialogDefaultsA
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
import app.common.isAssigned
import app.common.result.ViewState
import com.crossstreetcars.passengerapp.R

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

    /**
     * These hooks only record analytics events; the base decides when each one is called.
     */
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
     * False when no booking is loaded or the booking is not yet assigned.
     */
    override fun shouldContinueTracking() = booking?.isAssigned() == true

    override val icon = MutableLiveData<Drawable>()
    /**
     * An alias only: the getter returns the same LiveData, not a second holder.
     */
    private val closeIcon get() = icon

    override val closeLabel = MutableLiveData<String>()
    private val closeText get() = closeLabel

    override val titleText = MutableLiveData<String>()

    override val pickupText = MutableLiveData<String>()
    private val pickupAddressText get() = pickupText

    override val destinationText = MutableLiveData<String>()
    private val dropoffAddressText get() = destinationText

    /**
     * Carries the description text and a flag, which onNavigate sets to true.
     */
    override val statusMessage = MutableLiveData<PropertyViewModel<String>>()
    private val descriptionText get() = statusMessage

    override val requiresNavigation = MutableLiveData<Boolean>()
    private val showSpinner get() = requiresNavigation

    override val cancelButtonText = MutableLiveData<String>()

    override val contactButtonText = MutableLiveData<String>()

    /** The cancel dialog is asked for through the ride's cancel status (onCloseRequested). */
    override val cancelDialogEvents: MutableLiveData<Event<DialogDefaultsA>> get() = cancelStatus

    /**
     * Cancel results and the calendar action are no-ops here; the cancel flow is only tracked
     * through the hooks above.
     */
    override fun showCancelError() = Unit

    override fun showCancelSuccess() = Unit

    override fun addToCalendar() = Unit

    /**
     * Only records contact-support-selected; nothing is cleared.
     */
    override fun clearError() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSelected)
    }

    override fun resetState() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSelected)
        // The callback's result is read once per call: Loading counts as success and Error as
        // failure, and any other ViewState records no outcome event.
        when (onCallSupport()) {
            is ViewState.Loading -> trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSucceeded)
            is ViewState.Error -> trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportFailed)
        }
    }

    override fun onReset() {
        // The base reset runs before the close event is recorded.
        super.onReset()
        trackEvent(trackAnalyticsEventUseCase, LongWaitingCloseSearchDriverSelected)
    }

    /**
     * Ignores requiresNavigation; every call posts the same fixed values.
     */
    override fun onNavigate(requiresNavigation: Boolean?) {
        closeIcon.postValue(getDrawable(R.drawable.ic_clear))
        closeText.postValue(getString(R.string.generic_close))
        titleText.postValue(getString(R.string.elnoVia_long_waiting_title))

        descriptionText.postValue(
            PropertyViewModel(
                getString(R.string.elnoVia_long_waiting_description),
                true
            )
        )

        // The spinner flag aliases requiresNavigation, which this class only ever posts as false.
        showSpinner.postValue(false)
        cancelButtonText.postValue(getString(R.string.elnoVia_long_waiting_cancel_button))
        contactButtonText.postValue(getString(R.string.elnoVia_long_waiting_contact_button))
        selectTab(0)
    }

    /**
     * Posted on every booking fetch, a new Event each time.
     */
    override val mapState = MutableLiveData<Event<RequestMapSummaryLoadEvent>>()
    private val mapFocusEvent get() = mapState

    /**
     * Records the contact-support outcome directly, without going through onCallSupport.
     */
    fun onContactSupportFailed() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportFailed)
    }

    fun onContactSupportSucceeded() {
        trackEvent(trackAnalyticsEventUseCase, LongWaitingContactSupportSucceeded)
    }

    override fun onBookingFetched() {
        // With no booking loaded, nulls are posted and the map event gets null coordinates.
        pickupAddressText.postValue(booking?.pickup?.description)
        dropoffAddressText.postValue(booking?.destination?.description)
        mapFocusEvent.postValue(
            Event(
                RequestMapSummaryLoadEvent(
                    booking?.pickup?.coordinates,
                    booking?.destination?.coordinates
                )
            )
        )
    }
}
