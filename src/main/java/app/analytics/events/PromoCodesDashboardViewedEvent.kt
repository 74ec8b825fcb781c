/*
 * Fixed event for viewing the promo code dashboard, no custom context.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PromoCodesDashboardViewedEvent :
    TrackingEvent("promo_codes_dashboard_viewed", "promo_code_dashboard")
