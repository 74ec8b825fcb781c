/*
 * Fixed event for choosing to save the communication language on screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateCommunicationLanguageSaveSelectedEvent :
    TrackingEvent("update_communication_language_save_selected", "update_communication_language")
