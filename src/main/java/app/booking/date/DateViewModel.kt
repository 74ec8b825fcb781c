/*
 * Holds the state of a booking date-and-time sheet: the picked ZonedDateTime and its formatted
 * date and time texts. Picking goes through injected suspend navigation lambdas. The date picker
 * is bounded by a start value and a maximum date, and a successful pick chains into the time
 * picker, whose result replaces selectedDate. onNavigate loads the stored date on IO and posts
 * both texts once that job ends. saveDate hands the choice to SaveBookingDateUseCase. Subclasses
 * only supply the title.
 */
package app.booking.date

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.common.formatter.DateFormatter
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.TabViewModel
import app.util.GenericDialogErrorEvent
import f.a.c.q.d.bookingdate.BookingDateUseCase
import domain.maxbookingdate.GetMaxBookingDateUseCase
import domain.savebookingdate.SaveBookingDateUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

abstract class DateViewModel(
    application: Application,
    private val dateFormatter: DateFormatter,
    private val timeFormatter: DateFormatter,
    private val goToDatePicker: suspend (ZonedDateTime, ZonedDateTime) -> DataState<ZonedDateTime>,
    private val goToTimePicker: suspend (ZonedDateTime) -> DataState<ZonedDateTime>,
    private val getBookingDateUseCase: BookingDateUseCase,
    private val getMaxBookingDateUseCase: GetMaxBookingDateUseCase,
    private val saveBookingDateUseCase: SaveBookingDateUseCase,
    val onDateSelected: () -> Unit,
    val onDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * Null before loading finishes or after a cancelled time pick. Confirm saves whatever this
     * holds, including null.
     */
    var selectedDate: ZonedDateTime? = null

    val dateText = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()

    /**
     * True only when a stored booking date was found.
     */
    val navigationRequired = MutableLiveData<Boolean>()

    abstract fun getTitleText(): MutableLiveData<String>

    override fun onReset() {
        onDismiss()
    }

    suspend fun showDatePicker() {
        // For example, with no selection at 10:50 the picker opens at 11:05. If the maximum date
        // can't be fetched, the upper bound is midnight of that day plus 3650 days.
        val result = goToDatePicker(selectedDate ?: ZonedDateTime.now().plusMinutes(15), getMaxDate() ?: ZonedDateTime.now().plusMinutes(15).truncatedTo(ChronoUnit.DAYS).plusDays(3650))

        if (result is DataState.Success) {
            // Keeps the picked day but carries over the earlier time of day. For example, 14:30 on
            // day A becomes 14:30 on the picked day B, or the current time if nothing was
            // selected.
            selectedDate = result.data.with((selectedDate ?: ZonedDateTime.now()).toLocalTime())

            dateText.value = selectedDate?.let { dateFormatter.format(it) } ?: ""

            if (result.data != null) {
                showTimePicker()
            }
        }
    }

    suspend fun showTimePicker() {
        // With no selectedDate, the time button does nothing.
        selectedDate?.let {
            val result = goToTimePicker(it)
            // A cancelled pick clears selectedDate, and the time text is blanked with it.
            selectedDate = (result as? DataState.Success)?.data
            timeText.value = selectedDate?.let { timeFormatter.format(it) } ?: ""
        }
    }

    suspend fun saveDate(date: ZonedDateTime?) {
        // Only Loading counts as success here: it fires onDateSelected and then onDismiss. Any
        // other non-error state does nothing.
        when (saveBookingDateUseCase.save(date)) {
            is ViewState.Loading -> {
                onDateSelected()
                onDismiss()
            }
            is ViewState.Error -> {
                errorEvents.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    // Null when the maximum booking date could not be fetched.
    private suspend fun getMaxDate(): ZonedDateTime? {
        // Moves the fetch off Main, since showDatePicker calls this from the main thread.
        return withContext(Dispatchers.IO) {
            when (val result = getMaxBookingDateUseCase.getMaxDate()) {
                is DataState.Success -> result.data
                is DataState.Error -> null
            }
        }
    }

    /** Starts the sheet on the booking's date, as its fragment asks once its view is made. */
    fun bindViewModel() = onNavigate(null)

    override fun onNavigate(requiresNavigation: Boolean?) {
        // Loads the stored date on IO, and only then are the texts set from it.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getBookingDateUseCase.getDate()
            // Posted before selectedDate is assigned.
            navigationRequired.postValue(result is DataState.Success)
            // Without a stored date, default to 15 minutes from now.
            selectedDate = when (result) {
                is DataState.Success -> result.data
                is DataState.Error -> ZonedDateTime.now().plusMinutes(15)
            }
        }.invokeOnCompletion {
            // invokeOnCompletion also runs if the job fails or is cancelled, so the texts reflect
            // whatever selectedDate holds then. postValue is used because the handler may run on
            // any thread.
            dateText.postValue(selectedDate?.let { dateFormatter.format(it) } ?: "")
            timeText.postValue(selectedDate?.let { timeFormatter.format(it) } ?: "")
        }
    }

}
