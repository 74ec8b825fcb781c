/*
 * Fixed event for choosing the business account on change account screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object BusinessAccountSelectedEvent :
    TrackingEvent("business_account_selected", "change_account")
