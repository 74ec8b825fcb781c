/*
 * Opens the time picker from the current selection; only a successful result replaces it and
 * updates the time text.
 */
package app.booking.date

import app.common.result.DataState

internal suspend fun DateViewModel.showTimePicker() {
    val result = goToTimePicker(selectedDate)
    if (result is DataState.Success) {
        selectedDate = result.data
        timeText.value = selectedDate?.let { timeFormatter.format(it) } ?: ""
    }
}
