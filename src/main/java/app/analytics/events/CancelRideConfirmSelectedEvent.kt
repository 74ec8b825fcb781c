/*
 * Fixed event for confirming ride cancellation on booking history details screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CancelRideConfirmSelectedEvent :
        TrackingEvent("cancel_ride_confirm_selected", "booking_history_details")
