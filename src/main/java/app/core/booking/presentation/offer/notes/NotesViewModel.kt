package app.core.booking.presentation.offer.notes

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.booking.notes.BookingNotesUseCase
import app.common.Event
import app.common.result.DataState
import app.common.result.ViewState
import app.core.validation.TextValidator
import app.dialog.TabViewModel
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.util.GenericDialogErrorEvent
import kotlinx.coroutines.launch

/**
 * The notes for the driver: the booking's notes to edit; OK, enabled while they are valid, keeps
 * them on the booking, which sends them with its request.
 */
class NotesViewModel(
    application: Application,
    private val bookingNotesUseCase: BookingNotesUseCase,
    private val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    private val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    val validateNotesUseCase: ValidateNotesUseCase,
    val analytics: TrackAnalyticsEventUseCase,
    private val onNotesSubmitted: () -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    val notes = MutableLiveData<String>()
    val isSaveEnabled = MutableLiveData(false)

    /** Shows the booking's notes. */
    override fun refresh() {
        viewModelScope.launch {
            (bookingNotesUseCase.getNotes() as? DataState.Success)?.let { notes.value = it.data }
        }
    }

    /** Keeps the typed notes on the current booking, then closes. */
    suspend fun saveNotes() {
        val booking = when (val result = fetchCurrentBookingUseCase()) {
            is BookingResult.NotPlacedBooking -> result.domainBooking
            is BookingResult.PlacedBooking -> result.domainBooking
            is BookingResult.Empty -> null
        }
        if (booking == null || updateCurrentBookingUseCase(booking.apply { notes = this@NotesViewModel.notes.value }) is ViewState.Error) {
            errorEvents.postValue(Event(GenericDialogErrorEvent()))
            return
        }
        onNotesSubmitted()
        onDismiss()
    }

    /** Notes are valid as the validator given says. */
    class ValidateNotesUseCase(private val validator: TextValidator) {
        fun execute(notes: String?) = validator.isValid(notes)
    }
}
