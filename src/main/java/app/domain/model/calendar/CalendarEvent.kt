package app.domain.model.calendar

import com.belronex.core.domain.model.address.DomainAddress
import org.threeten.bp.ZonedDateTime

/**
 * A booking as an event for the device's calendar: title, description, pickup time and place.
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val startTime: ZonedDateTime?,
    val location: DomainAddress?
)
