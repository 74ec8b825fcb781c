/*
 * Fixed event for choosing personal account creation from the side menu.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CreatePersonalAccountSelectedEvent :
    TrackingEvent("create_personal_account_selected", "side_menu")
