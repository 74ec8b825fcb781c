/*
 * Fixed event for viewing the default tip screen, with no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object DefaultTipViewedEvent : TrackingEvent("default_tip_viewed", "default_tip")
