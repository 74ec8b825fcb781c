/*
 * Fixed event for choosing change account from the side menu screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object ChangeAccountSelectedEvent :
    TrackingEvent("change_account_selected", "side_menu")
