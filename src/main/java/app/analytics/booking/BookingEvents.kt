/*
 * Declares the booking screens' analytics events as singleton TrackingEvent objects, grouped by
 * screen. Each passes its action string first and then the screen it is sent from, such as pickup,
 * offers, offer_coupons, prebook_confirmation or delivery_form. An object has no fields of its
 * own, so those two strings and the base class's defaults make up the event. Two declarations
 * differ. AnalyticsEvent holds one pickup event as a named constant, and BookingCancelReasonEvent
 * is built per reason and passes that reason to BookingCancellationEvent as its custom context.
 */
package app.analytics.booking

import app.analytics.BookingCancellationEvent
import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object PickupScreenEvent : TrackingEvent("pickup_screen", "pickup")
object PickupFieldEvent : TrackingEvent("pickup_field", "pickup")
object DestinationFieldEvent : TrackingEvent("destination_field", "pickup")
object ClearFieldEvent : TrackingEvent("clear_field", "pickup")
object FavouriteLimitEvent : TrackingEvent("favourite_limit", "pickup")
object ManageFavouriteAddressEvent : TrackingEvent("manage_favourite_address", "pickup")
object BookingRefreshed : TrackingEvent("booking_refreshed", "pickup")
object RecentAddressSelected : TrackingEvent("recent_address_selected", "pickup")
/**
 * Favourite picks come in three kinds (home, work and other) and two roles: these three are a
 * favourite chosen as the destination, and the next three are a favourite chosen as the pickup.
 */
object FavouriteHomePickupDestinationSelected : TrackingEvent("favourite_home_pickup_destination_selected", "pickup")
object FavouriteWorkPickupDestinationSelected : TrackingEvent("favourite_work_pickup_destination_selected", "pickup")
object FavouriteOtherPickupDestinationSelected : TrackingEvent("favourite_other_pickup_destination_selected", "pickup")
object FavouriteHomePickupSelected : TrackingEvent("favourite_home_pickup_selected", "pickup")
object FavouriteWorkPickupSelected : TrackingEvent("favourite_work_pickup_selected", "pickup")
object FavouriteOtherPickupSelected : TrackingEvent("favourite_other_pickup_selected", "pickup")
/**
 * A tap on the pickup marker and a tap on the destination marker are separate events.
 */
object PickupMarkerClickedEvent : TrackingEvent("pickup_marker_clicked", "pickup")
object DestinationMarkerClickedEvent : TrackingEvent("destination_marker_clicked", "pickup")
object DeliveryChipSelectedEvent : TrackingEvent("delivery_chip_selected", "pickup")
object BookingChipShownEvent : TrackingEvent("booking_chip_shown", "pickup")
object BookingViewEvent : TrackingEvent("booking_view", "pickup")

object SwitchAccountEvent : TrackingEvent("switch_account", "side_menu")

/**
 * The offer screen's events. Its dismissal is Fleet2, which is declared with the core booking
 * model under the same offers screen string.
 */
object ConfirmOfferEvent : TrackingEvent("confirm_offer", "offers")
object OfferItemSelectedEvent : TrackingEvent("offer_item_selected", "offers")
object OfferRefreshedEvent : TrackingEvent("offer_refreshed", "offers")
object CoverageNativeErrorViewed : TrackingEvent("coverage_native_error_viewed", "offers")
object CreateBookingSelected : TrackingEvent("create_booking_selected", "offers")
object PrebookSelected : TrackingEvent("prebook_selected", "offers")
/**
 * Started and completed name the two ends of a native payment; GooglePayEnabledFailed is a
 * separate event on the same screen.
 */
object NativePayStarted : TrackingEvent("native_pay_started", "offers")
object NativePayCompleted : TrackingEvent("native_pay_completed", "offers")
object GooglePayEnabledFailed : TrackingEvent("google_pay_enabled_failed", "offers")

/**
 * The offer's promo code sheet. The promo code dashboard in the events package has its own
 * primary, secondary and dismiss events, with different action and screen strings.
 */
object CouponSelectedEvent : TrackingEvent("coupon_selected", "offer_coupons")
object NoneSelectedEvent : TrackingEvent("none_selected", "offer_coupons")
object PrimaryActionEvent : TrackingEvent("primary_action", "offer_coupons")
object SecondaryActionEvent : TrackingEvent("secondary_action", "offer_coupons")
object DismissEvent : TrackingEvent("dismiss", "offer_coupons")
object RefreshEvent : TrackingEvent("refresh", "offer_coupons")

object CustomFieldsViewed : TrackingEvent("custom_fields_viewed", "custom_fields")

/**
 * Two events on the prebook_datetime screen, whose actions name the booking and the delivery form.
 */
object PrebookDatetimeBookingViewed : TrackingEvent("prebook_datetime_booking_viewed", "prebook_datetime")
object PrebookDatetimeDeliveryFormViewed : TrackingEvent("prebook_datetime_delivery_form_viewed", "prebook_datetime")

object PrebookConfirmationViewed : TrackingEvent("prebook_confirmation_viewed", "prebook_confirmation")
object PrebookConfirmClicked : TrackingEvent("prebook_confirm_clicked", "prebook_confirmation")
object PrebookDismissClicked : TrackingEvent("prebook_dismiss_clicked", "prebook_confirmation")
object PrebookCancelClicked : TrackingEvent("prebook_cancel_clicked", "prebook_confirmation")
object PrebookCancelSuccessViewed : TrackingEvent("prebook_cancel_success_viewed", "prebook_confirmation")
object PrebookRetryClicked : TrackingEvent("prebook_retry_clicked", "prebook_confirmation")
object PrebookErrorDismissed : TrackingEvent("prebook_error_dismissed", "prebook_confirmation")
object PrebookAddToCalendarClicked : TrackingEvent("prebook_add_to_calendar_clicked", "prebook_confirmation")
object PrebookOpenCalendarClicked : TrackingEvent("prebook_open_calendar_clicked", "prebook_confirmation")
object PrebookCalendarErrorViewed : TrackingEvent("prebook_calendar_error_viewed", "prebook_confirmation")

/**
 * The refresh of the reason list. The submitted reason is BookingCancelReasonEvent below, which
 * shares the action cancellation_option_submitted with the ride screens' reason events, so only
 * the screen string tells them apart.
 */
object CancelReasonListRefreshEvent : TrackingEvent("cancel_reason_list_refresh", "prebook_cancellation_reason")

/**
 * Both events are sent on the payment_authorization screen: a failure and a refresh.
 */
object PaymentFailedAnalyticsEvent : TrackingEvent("payment_failed_analytics", "payment_authorization")
object PaymentRefreshAnalyticsEvent : TrackingEvent("payment_refresh_analytics", "payment_authorization")

object ShownEvent : TrackingEvent("shown", "store_rating_prompt")
object PositiveActionEvent : TrackingEvent("positive_action", "store_rating_prompt")
object NegativeActionEvent : TrackingEvent("negative_action", "store_rating_prompt")

/**
 * The delivery order form. Created and failed come as a pair for a delivery now and a pair for a
 * pre-booked delivery, and the last three events each name an error shown on the form.
 */
object DeliveryRefreshEvent : TrackingEvent("delivery_refresh", "delivery_form")
object DeliveryCreatedEvent : TrackingEvent("delivery_created", "delivery_form")
object DeliveryFailedEvent : TrackingEvent("delivery_failed", "delivery_form")
object DeliveryPrebookCreatedEvent : TrackingEvent("delivery_prebook_created", "delivery_form")
object DeliveryPrebookFailedEvent : TrackingEvent("delivery_prebook_failed", "delivery_form")
object BookingValidationErrorShownEvent : TrackingEvent("booking_validation_error_shown", "delivery_form")
object DuplicatedPrebookShownEvent : TrackingEvent("duplicated_prebook_shown", "delivery_form")
object OfferErrorShownEvent : TrackingEvent("offer_error_shown", "delivery_form")

/**
 * Suggestions loaded for the delivery's pickup search and for its destination search.
 */
object DeliveryPickupSuggestionsLoaded : TrackingEvent("delivery_pickup_suggestions_loaded", "delivery_address_search")
object DeliveryDestinationSuggestionsLoaded : TrackingEvent("delivery_destination_suggestions_loaded", "delivery_address_search")

/**
 * This is a single event despite the plural name, and its action is delivery_type_viewed.
 */
object DeliveryTypeAnalyticsEvents : TrackingEvent("delivery_type_viewed", "delivery_type")

/** The address panel's events, read by name (AnalyticsEvent.MANAGE_FAVOURITE_ADDRESS). */
object AnalyticsEvent {
    // An anonymous subclass with the same action and screen as ManageFavouriteAddressEvent. It is
    // reached as a constant on the AnalyticsEvent object rather than as an object of its own.
    val MANAGE_FAVOURITE_ADDRESS = object : TrackingEvent("manage_favourite_address", "pickup") {}
}

/** The chosen reason also becomes the cancellation context, as in the booking history's event. */
data class BookingCancelReasonEvent(val reason: String) : TrackingEvent(
    "cancellation_option_submitted", "prebook_cancellation_reason",
    customContext = BookingCancellationEvent(reason))
