/*
 * Declares what the confirmation fragment binds and calls: LiveData for texts, icon, map state and
 * dialog events, plus the actions behind its buttons, the cancel flow and the booking fetch.
 */
package app.ride.confirmation

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import app.booking.core.model.DomainBooking
import app.common.Event
import app.common.result.DataState
import app.dialog.DialogDefaultsA
import app.dialog.PropertyViewModel
import app.dialog.TabVisibilitySource
import map.RequestMapSummaryLoadEvent
import app.callbacks.RefreshCallback
import app.callbacks.ScreenCallbacks

interface ConfirmationViewModel : TabVisibilitySource, RefreshCallback, ScreenCallbacks {
    /**
     * Wrapped in Event so observers act on each map request through getContentIfNotHandled.
     */
    val mapState: MutableLiveData<Event<RequestMapSummaryLoadEvent>>
    val destinationText: MutableLiveData<String>
    val cancelButtonText: MutableLiveData<String>
    val titleText: MutableLiveData<String>
    val contactButtonText: MutableLiveData<String>

    val statusMessage: MutableLiveData<PropertyViewModel<String>>

    fun onPaused()

    fun dismiss()

    fun showCancelError()

    fun showCancelSuccess()

    /**
     * Emitting a value here makes the fragment show the cancel confirmation dialog.
     */
    val cancelDialogEvents: MutableLiveData<Event<DialogDefaultsA>>
    val closeLabel: MutableLiveData<String>

    /**
     * This is a suspend function; onNavigate calls it from a coroutine.
     */
    suspend fun fetchBooking(): DataState<DomainBooking>
    fun addToCalendar()
    fun cancelBooking()
    val icon: MutableLiveData<Drawable>
    val requiresNavigation: MutableLiveData<Boolean>
    fun resetState()

    fun clearError()
    val pickupText: MutableLiveData<String>
    /**
     * The fragment binds this to the cancel button.
     */
    fun onCloseRequested()
}
