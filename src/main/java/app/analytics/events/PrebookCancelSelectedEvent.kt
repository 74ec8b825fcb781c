/*
 * Fixed event for choosing to cancel a prebooking on booking details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PrebookCancelSelectedEvent : TrackingEvent("prebook_cancel_selected", "booking_history_details")
