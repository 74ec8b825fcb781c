/*
 * Records a submitted cancellation reason as a BookingCancellationEvent custom context; as a data
 * class, equal reasons give equal events.
 */
package app.analytics.events

import app.analytics.BookingCancellationEvent
import app.analytics.TrackingEvent

data class HistoryConfirmationCancellationReasonSubmittedEvent(
        val cancellationReason: String
) : TrackingEvent(
        actionName = "cancellation_option_submitted",
        screenName = "booking_history_details",
        customContext = BookingCancellationEvent(cancellationReason))
