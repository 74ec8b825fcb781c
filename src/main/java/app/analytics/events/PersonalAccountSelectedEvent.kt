/*
 * Fixed event for choosing the personal account on change account screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PersonalAccountSelectedEvent :
    TrackingEvent("personal_account_selected", "change_account")
