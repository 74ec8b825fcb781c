package app.common.formatter

import app.common.toZonedDateTime
import org.threeten.bp.ZonedDateTime
import java.util.Date

/**
 * Formats a date (and/or time) for display. The app holds several, one a style: date, time, date
 * and time, short and long date.
 */
interface DateFormatter {
    fun format(date: ZonedDateTime): String

    /** A java.util.Date is shown in the device's time zone. */
    fun format(date: Date): String = format(date.toZonedDateTime())
}
