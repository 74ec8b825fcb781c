/*
 * Implements DateTimePicker with the platform date and time dialogs, suspending the caller until a
 * dialog is confirmed or cancelled. The starting value, or now when none is given, keeps its zone
 * and any fields that were not picked. A picked date replaces only year, month and day, and a
 * picked time replaces only hour and minute. When no activity is available, both methods return an
 * error state without showing anything.
 */
package app.navigation

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.text.format.DateFormat
import app.common.error.AppError
import app.common.result.DataState
import app.core.lifecycle.ActivityContextProvider
import org.threeten.bp.ZonedDateTime as q_2
import org.threeten.bp.temporal.ChronoField.DAY_OF_MONTH
import org.threeten.bp.temporal.ChronoField.HOUR_OF_DAY
import org.threeten.bp.temporal.ChronoField.MINUTE_OF_HOUR
import org.threeten.bp.temporal.ChronoField.MONTH_OF_YEAR
import org.threeten.bp.temporal.ChronoField.YEAR
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DialogDateTimePicker(
    private val contextProvider: ActivityContextProvider
) : DateTimePicker {

    override suspend fun pickDateRange(currentDate: q_2?, maxDate: q_2?): DataState<q_2> =
        suspendCoroutine { continuation ->
            val context = contextProvider.activity
            if (context != null) {
                val date = currentDate ?: q_2.now()
                val localDate = date.toLocalDate()
                // DatePickerDialog months are zero-based, so March is passed in as 2, and the
                // listener adds 1 back before setting MONTH_OF_YEAR.
                val dialog = DatePickerDialog(
                    context,
                    OnDateSetListener { _, year, month, dayOfMonth ->
                        continuation.resume(
                            DataState.Success(
                                date
                                    .with(YEAR, year.toLong())
                                    .with(MONTH_OF_YEAR, month + 1L)
                                    .with(DAY_OF_MONTH, dayOfMonth.toLong())
                            )
                        )
                    },
                    localDate.year,
                    localDate.monthValue - 1,
                    localDate.dayOfMonth
                )
                // The lower bound is the current instant at the moment the dialog is created,
                // whatever currentDate is, so days before today cannot be chosen.
                dialog.datePicker.minDate = q_2.now().toInstant().toEpochMilli()
                // A null maxDate leaves the picker's upper bound at its default.
                maxDate?.toInstant()?.toEpochMilli()?.let { dialog.datePicker.maxDate = it }
                // Without this listener, backing out of the dialog would leave the coroutine
                // suspended with no result.
                dialog.setOnCancelListener {
                    continuation.resume(DataState.Error(AppError("Date Picker cancelled")))
                }
                dialog.show()
            } else {
                continuation.resume(DataState.Error(AppError("Context missing")))
            }
        }

    override suspend fun pickTime(currentTime: q_2?): DataState<q_2> =
        suspendCoroutine { continuation ->
            val context = contextProvider.activity
            if (context != null) {
                val date = currentTime ?: q_2.now()
                val localTime = date.toLocalTime()
                val dialog = TimePickerDialog(
                    context,
                    OnTimeSetListener { _, hour, minute ->
                        continuation.resume(
                            DataState.Success(
                                date
                                    .with(HOUR_OF_DAY, hour.toLong())
                                    .with(MINUTE_OF_HOUR, minute.toLong())
                            )
                        )
                    },
                    localTime.hour,
                    localTime.minute,
                    DateFormat.is24HourFormat(context)
                )
                // Cancelling resumes with an error so the suspended caller is released, just as in
                // pickDateRange.
                dialog.setOnCancelListener {
                    continuation.resume(DataState.Error(AppError("Time Picker cancelled")))
                }
                dialog.show()
            } else {
                continuation.resume(DataState.Error(AppError("Context missing")))
            }
        }
}
