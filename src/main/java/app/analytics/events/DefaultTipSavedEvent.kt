/*
 * Fixed event for saving a default tip on the default tip screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object DefaultTipSavedEvent : TrackingEvent("default_tip_saved", "default_tip")
