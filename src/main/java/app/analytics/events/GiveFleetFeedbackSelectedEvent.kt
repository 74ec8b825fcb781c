/*
 * Fixed event for choosing to give fleet feedback on about screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object GiveFleetFeedbackSelectedEvent :
    TrackingEvent("give_fleet_feedback_selected", "about")
