/*
 * Fixed event for choosing to give app feedback on about screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object GiveAppFeedbackSelectedEvent : TrackingEvent("give_app_feedback_selected", "about")
