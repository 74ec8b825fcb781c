/*
 * Fixed event for viewing the side menu, with no error code.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object SideMenuViewedEvent : TrackingEvent("side_menu_viewed", "side_menu")
