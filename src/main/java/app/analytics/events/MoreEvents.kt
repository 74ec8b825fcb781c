/*
 * Declares the analytics events of the profile, name update, booking history, favourites, settings
 * and promo code dashboard screens as singleton TrackingEvent objects, each made of an action and
 * the screen it is sent from. A function at the end builds the history's cancellation reason event
 * under another name.
 */
package app.analytics.events

import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object ScreenViewedEvent : TrackingEvent("screen_viewed", "user_profile")
object EmailConfirmedEvent : TrackingEvent("email_confirmed", "user_profile")
object SaveEmailEvent : TrackingEvent("save_email", "user_profile")
object EmailSavedEvent : TrackingEvent("email_saved", "user_profile")

object UpdateNameFailedEvent : TrackingEvent("update_name_failed", "update_name_screen")

object ShowRefreshEvent : TrackingEvent("show_refresh", "booking_history_details")
object ShowCancelEvent : TrackingEvent("show_cancel", "booking_history_details")
object ShowCallSupportEvent : TrackingEvent("show_call_support", "booking_history_details")

object FavouriteRetryEvent : TrackingEvent("favourite_retry", "favourite_add")

object FavouriteWorkSelectedEvent : TrackingEvent("favourite_work_selected", "settings")
object FavouritesRefreshEvent : TrackingEvent("favourites_refresh", "settings")

/**
 * The dashboard's counterparts of the offer coupon sheet's PrimaryActionEvent,
 * SecondaryActionEvent and DismissEvent, with different actions and a different screen string.
 */
object PrimaryActionClickedEvent : TrackingEvent("primary_action_clicked", "promo_code_dashboard")
object SecondaryActionClickedEvent : TrackingEvent("secondary_action_clicked", "promo_code_dashboard")
object DismissedEvent : TrackingEvent("dismissed", "promo_code_dashboard")

/**
 * The Kotlin names include Edit but the action strings do not; the screen string is
 * favourite_edit.
 */
object FavouriteEditWorkDeleteSelectedEvent : TrackingEvent("favourite_work_delete_selected", "favourite_edit")
object FavouriteEditWorkDeleteConfirmSelectedEvent : TrackingEvent("favourite_work_delete_confirm_selected", "favourite_edit")

/** The same event as [HistoryConfirmationCancellationReasonSubmittedEvent], under its callers' name. */
fun CancellationOptionSubmittedEvent(reason: String) = HistoryConfirmationCancellationReasonSubmittedEvent(reason)
