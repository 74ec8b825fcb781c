package app.analytics.login

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object LoginViewed : TrackingEvent("login_viewed", "login")
object GetStartedSelected : TrackingEvent("get_started_selected", "login")
object BusinessAccountSelected : TrackingEvent("business_account_selected", "login")
object LogoutAlertViewed : TrackingEvent("logout_alert_viewed", "login")

object EnterNameViewed : TrackingEvent("enter_name_viewed", "enter_name")
object EnterNameFailed : TrackingEvent("enter_name_failed", "enter_name")

object EnterEmailViewed : TrackingEvent("enter_email_viewed", "enter_email")
object EnterEmailSubmitSelected : TrackingEvent("enter_email_submit_selected", "enter_email")
object EnterEmailFailed : TrackingEvent("enter_email_failed", "enter_email")
