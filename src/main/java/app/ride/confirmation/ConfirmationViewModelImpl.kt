/*
 * Holds the confirmation-screen logic shared by its subclasses: it loads a booking, fills the
 * screen's LiveData from it, and drives cancellation and calendar export. onNavigate sets the
 * labels, fetches the booking in viewModelScope, then posts the addresses and a map request. After
 * that, cancelBooking and addToCalendar read the stored booking. cancelBooking does nothing while
 * no booking is stored, and addToCalendar falls back to empty descriptions and a null date and
 * place. The injected callbacks report their outcomes as ViewState values, which are mapped onto
 * overridable hooks, many of them empty here.
 */
package app.ride.confirmation

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.core.model.DomainBooking
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.DialogDefaultsA
import app.dialog.PropertyViewModel
import app.dialog.TabViewModel
import app.domain.cancelbooking.CancelBookingUseCase
import app.domain.model.calendar.CalendarEvent
import map.RequestMapSummaryLoadEvent
import app.util.CancellationLoader
import app.util.GenericDialogErrorEvent
import app.util.GenericLoadingState
import app.util.getDrawable
import app.util.getFormattedString
import app.util.getString
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ConfirmationViewModelImpl(
    application: Application,
    private val cancelBookingUseCase: CancelBookingUseCase,
    private val onDismiss: suspend () -> Unit,
    private val onAddToCalendar: (CalendarEvent) -> ViewState,
    private val onCallSupport: () -> ViewState,
    private val onBookingCancelled: suspend () -> Unit
) : ConfirmationViewModel,
    TabViewModel(application) {

    protected abstract fun openCalendar()
    protected abstract fun showCalendarError()
    protected abstract fun prepareCalendarEvent()

    override val icon = MutableLiveData<Drawable>()
    override val closeLabel = MutableLiveData<String>()

    protected open fun onAddressesLoaded() {}

    /**
     * Set by a successful fetch in onNavigate; while it is null, cancelBooking does nothing.
     */
    protected var booking: DomainBooking? = null

    override val mapState = MutableLiveData<Event<RequestMapSummaryLoadEvent>>()
    override val statusMessage = MutableLiveData<PropertyViewModel<String>>()
    override val pickupText = MutableLiveData<String>()
    override val destinationText = MutableLiveData<String>()
    override val requiresNavigation = MutableLiveData<Boolean>()
    override val cancelButtonText = MutableLiveData<String>()
    override val contactButtonText = MutableLiveData<String>()
    override val titleText = MutableLiveData<String>()

    override val cancelDialogEvents = MutableLiveData<Event<DialogDefaultsA>>()

    override fun dismiss() {
        onDismiss()
    }

    // Hooks for subclasses, run as the screen's steps happen.
    override fun onDismiss() {}
    override fun onConfirm() {}
    protected open fun onCancelBooking() {}
    override fun onRetry() {}
    protected open fun onScreenResumed() {}
    override fun clearError() {}
    override fun showCancelError() {}
    override fun showCancelSuccess() {}

    override fun onPaused() {
    }

    /**
     * onConfirm runs even without a booking; the loader and the request only start when a booking
     * id exists.
     */
    override fun cancelBooking() {
        onConfirm()
        (booking?.bookingId)?.let { bookingId ->
            loaderEvents.value = Event(CancellationLoader)
            viewModelScope.launch {
                val result = cancelBookingUseCase.cancelBooking(bookingId)
                // The use case result decides what follows: Loading runs onBookingCancelled, Error
                // posts a generic dialog error, and any other state posts nothing.
                if (result is ViewState.Loading) {
                    onBookingCancelled()
                } else if (result is ViewState.Error) {
                    errorEvents.value = Event(GenericDialogErrorEvent())
                }
            }.invokeOnCompletion {
                // Runs whether the coroutine completes, fails or is cancelled, so the cancellation
                // loader is replaced with the generic state in each case.
                loaderEvents.value = Event(GenericLoadingState)
            }
        }
    }

    override fun resetState() {
        clearError()
        // Bound to the close button: Loading from onCallSupport calls showCancelSuccess, Error
        // calls showCancelError, and any other state does nothing.
        when (val result = onCallSupport()) {
            is ViewState.Loading -> {
                showCancelSuccess()
            }
            is ViewState.Error -> {
                showCancelError()
            }
        }
    }

    override fun addToCalendar() {
        prepareCalendarEvent()
        // With no booking, both descriptions fall back to empty strings and the date and place to
        // null.
        val event = CalendarEvent(
            getFormattedString(R.string.add_calendar_title, booking?.destination?.description ?: ""),
            getFormattedString(
                R.string.add_calendar_description,
                booking?.pickup?.description ?: "",
                booking?.destination?.description ?: ""
            ),
            booking?.pickupDate,
            booking?.pickup
        )
        val result = onAddToCalendar(event)
        when (result) {
            is ViewState.Loading -> {
                openCalendar()
            }
            is ViewState.Error -> {
                showCalendarError()
            }
        }
    }

    override fun onCloseRequested() {
        onRetry()
        // onRetry runs first, then the fragment is told to show the confirmation dialog; nothing
        // is cancelled until the user answers yes.
        cancelDialogEvents.value = Event(DialogDefaultsA)
    }

    override fun onReset() {
        viewModelScope.launch {
            // The qualified name and explicit invoke call the suspending constructor lambda rather
            // than the empty onDismiss hook. It needs a coroutine because the lambda is
            // suspending.
            this@ConfirmationViewModelImpl.onDismiss.invoke()
        }
    }

    protected open fun initLabels() {
        icon.value = getDrawable(R.drawable.ic_clear)
        closeLabel.value = getString(R.string.generic_close)
        requiresNavigation.value = true
        cancelButtonText.value = getString(R.string.elnoVia_long_waiting_cancel_button)
        contactButtonText.value = getString(R.string.elnoVia_long_waiting_contact_button)
    }


    override fun onRefresh() {
        onScreenResumed()
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        initLabels()
        // Tab index 2 is shown while fetching; an error switches to index 1 and success to index
        // 0.
        selectTab(2)
        viewModelScope.launch {
            when (val result = fetchBooking()) {
                is DataState.Error -> {
                    selectTab(1)
                }
                is DataState.Success -> {
                    // Stored before the texts are posted, so onAddressesLoaded and later actions
                    // can read it.
                    booking = result.data

                    pickupText.value = result.data?.pickup?.description
                    destinationText.value = result.data?.destination?.description
                    onAddressesLoaded()

                    // Posted after the addresses, so the fragment's map observer gets both
                    // coordinates in a single event.
                    mapState.value = Event(
                        RequestMapSummaryLoadEvent(
                            result.data?.pickup?.coordinates,
                            result.data?.destination?.coordinates
                        )
                    )

                    selectTab(0)
                }
            }
        }
    }
}
