package app.common.formatter

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A [DateFormatter] over one ThreeTen formatter, e.g. DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
 * or ofPattern("EEE HH:mm").
 */
class LocalizedDateFormatter(private val formatter: DateTimeFormatter) : DateFormatter {
    override fun format(date: ZonedDateTime): String = formatter.format(date)
}
