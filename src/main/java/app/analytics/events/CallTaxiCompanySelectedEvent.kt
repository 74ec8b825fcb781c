/*
 * Fixed event for choosing to call the taxi company from side menu.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object CallTaxiCompanySelectedEvent :
        TrackingEvent("call_taxi_company_selected", "side_menu")
