/*
 * Fixed event for choosing the privacy policy from the about screen.
 */
package app.analytics.events

import app.analytics.TrackingEvent

object PrivacyPolicySelectedEvent : TrackingEvent("privacy_policy_selected", "about")
