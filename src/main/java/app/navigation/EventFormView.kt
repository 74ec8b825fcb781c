package app.navigation

import app.common.result.DataState
import x.c.a.q_2

/**
 * Contract for the event form. Picker results come back as DataState values that the caller must
 * check.
 */
interface EventFormView : FormActionHandler {

    fun showStartPicker()

    suspend fun saveEvent()

    fun showEndPicker()

    fun showReminder()

    fun clearReminder()

    fun showEventSaved()

    fun goBack()

    fun close()

    suspend fun deleteEvent()

    suspend fun pickDate(currentDate: q_2?, maxDate: q_2?): DataState<q_2>

    fun showMessage(title: String, message: String)

    suspend fun pickTime(currentTime: q_2?): DataState<q_2>

    fun showProgress()

    fun openSupport()

    fun finish()

    fun hideProgress()

    suspend fun openEventDetails()

    fun dismiss()
}
