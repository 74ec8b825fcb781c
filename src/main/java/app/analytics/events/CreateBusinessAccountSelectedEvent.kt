/*
 * Fixed event for choosing business account creation from the side menu.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CreateBusinessAccountSelectedEvent :
        TrackingEvent("create_business_account_selected", "side_menu")
