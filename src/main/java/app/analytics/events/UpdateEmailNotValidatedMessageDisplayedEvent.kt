/*
 * Fixed event for showing the email-not-validated message on user profile.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object UpdateEmailNotValidatedMessageDisplayedEvent :
    TrackingEvent("update_email_not_validated_message_displayed", "user_profile")
