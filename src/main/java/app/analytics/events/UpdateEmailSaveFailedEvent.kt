/*
 * Fixed event for a failed email save on the user profile.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateEmailSaveFailedEvent :
    TrackingEvent("update_email_save_failed", "user_profile")
