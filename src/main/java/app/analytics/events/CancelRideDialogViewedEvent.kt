/*
 * Fixed event for showing the cancel ride dialog on booking details.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CancelRideDialogViewedEvent :
        TrackingEvent("cancel_ride_dialog_viewed", "booking_history_details")
