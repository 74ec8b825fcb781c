/*
 * Fixed event for viewing the update communication language screen itself.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateCommunicationLanguageViewedEvent :
    TrackingEvent("update_communication_language_viewed", "update_communication_language")
