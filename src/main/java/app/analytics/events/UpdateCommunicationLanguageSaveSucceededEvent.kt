/*
 * Fixed event for a successful communication language save on its screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateCommunicationLanguageSaveSucceededEvent :
    TrackingEvent("update_communication_language_save_succeeded", "update_communication_language")
