/*
 * Opens the date picker with the current selection and a max date read on the IO dispatcher, and
 * keeps only a successful pick.
 */
package app.booking.date

import app.common.result.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DateViewModel.showDatePicker() {
    val result = goToDatePicker(selectedDate, withContext(Dispatchers.IO) { getMaxDate() })
    if (result is DataState.Success) {
        selectedDate = result.data
        // A null selection shows an empty string.
        dateText.value = selectedDate?.let { dateFormatter.format(it) } ?: ""
    }
}
