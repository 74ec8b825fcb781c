/*
 * Fixed event for resending the verification email from user profile.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object ResendVerificationEmailSelectedEvent :
    TrackingEvent("resend_verificaton_email_selected", "user_profile")
