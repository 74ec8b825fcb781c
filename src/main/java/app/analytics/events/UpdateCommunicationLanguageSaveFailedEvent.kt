/*
 * Fixed event for a failed communication language save on its screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateCommunicationLanguageSaveFailedEvent :
    TrackingEvent("update_communication_language_save_failed", "update_communication_language")
