/*
 * Declares the ride screens' analytics events, from the driver search to the tip, as singleton
 * TrackingEvent objects grouped by the screen they are sent from. The search_driver, long_waiting
 * and driver_on_the_way_to_pickup screens repeat the same cancel sequence: cancel selected, its
 * dialog viewed, the cancel confirmed, the ride cancelled viewed and the cancellation options
 * viewed. The four data classes at the end are built per reason. They share the action
 * cancellation_option_submitted, differ only by screen, and pass the reason to a
 * BookingCancellationEvent as custom context.
 */
package app.analytics.ride

import app.analytics.BookingCancellationEvent
import app.analytics.TrackingEvent

// Singletons with no custom context, named after their class (action) and the screen that
// sends them.

object SearchDriverViewed : TrackingEvent("search_driver_viewed", "search_driver")
/**
 * The waiting prompt is viewed on the search_driver screen; the long wait has its own screen
 * further down.
 */
object SearchDriverWaitingPromptViewed : TrackingEvent("search_driver_waiting_prompt_viewed", "search_driver")
object SearchDriverCancelRideSelected : TrackingEvent("search_driver_cancel_ride_selected", "search_driver")
object SearchDriverCancelRideDialogViewed : TrackingEvent("search_driver_cancel_ride_dialog_viewed", "search_driver")
/**
 * Unlike its neighbours, this event's Kotlin name and action lack the search_driver prefix; only
 * the screen string places it.
 */
object CancelRideConfirmSelected : TrackingEvent("cancel_ride_confirm_selected", "search_driver")
object SearchDriverRideCancelledViewed : TrackingEvent("search_driver_ride_cancelled_viewed", "search_driver")
object SearchDriverCancellationOptionViewed : TrackingEvent("search_driver_cancellation_option_viewed", "search_driver")

/**
 * This event opens the long_waiting group even though its name starts with SearchDriver; its
 * screen string is long_waiting.
 */
object SearchDriverLongWaitingViewed : TrackingEvent("search_driver_long_waiting_viewed", "long_waiting")
object LongWaitingCancelRideSelected : TrackingEvent("long_waiting_cancel_ride_selected", "long_waiting")
object LongWaitingCancelRideDialogViewed : TrackingEvent("long_waiting_cancel_ride_dialog_viewed", "long_waiting")
object LongWaitingCancelRideConfirmSelected : TrackingEvent("long_waiting_cancel_ride_confirm_selected", "long_waiting")
object LongWaitingRideCancelledViewed : TrackingEvent("long_waiting_ride_cancelled_viewed", "long_waiting")
/**
 * Besides the cancel sequence, the long wait offers closing the search and contacting support, and
 * contacting support ends in a succeeded or a failed event.
 */
object LongWaitingCloseSearchDriverSelected : TrackingEvent("long_waiting_close_search_driver_selected", "long_waiting")
object LongWaitingContactSupportSelected : TrackingEvent("long_waiting_contact_support_selected", "long_waiting")
object LongWaitingContactSupportSucceeded : TrackingEvent("long_waiting_contact_support_succeeded", "long_waiting")
object LongWaitingContactSupportFailed : TrackingEvent("long_waiting_contact_support_failed", "long_waiting")
object LongWaitingCancellationOptionViewed : TrackingEvent("long_waiting_cancellation_option_viewed", "long_waiting")

object DriverOnTheWayToPickupViewed : TrackingEvent("driver_on_the_way_to_pickup_viewed", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupCancelRideSelected : TrackingEvent("driver_on_the_way_to_pickup_cancel_ride_selected", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupCancelRideDialogViewed : TrackingEvent("driver_on_the_way_to_pickup_cancel_ride_dialog_viewed", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupCancelRideConfirmSelected : TrackingEvent("driver_on_the_way_to_pickup_cancel_ride_confirm_selected", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupRideCancelledViewed : TrackingEvent("driver_on_the_way_to_pickup_ride_cancelled_viewed", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupCancellationOptionViewed : TrackingEvent("driver_on_the_way_to_pickup_cancellation_option_viewed", "driver_on_the_way_to_pickup")
/**
 * Contacting the driver and contacting support each come as selected, succeeded and failed. A tip
 * can be chosen on this screen and on the destination screen.
 */
object DriverOnTheWayToPickupRideTipSelected : TrackingEvent("driver_on_the_way_to_pickup_ride_tip_selected", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactDriverSelected : TrackingEvent("driver_on_the_way_to_pickup_contact_driver_selected", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactDriverSucceeded : TrackingEvent("driver_on_the_way_to_pickup_contact_driver_succeeded", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactDriverFailed : TrackingEvent("driver_on_the_way_to_pickup_contact_driver_failed", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactSupportSelected : TrackingEvent("driver_on_the_way_to_pickup_contact_support_selected", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactSupportSucceeded : TrackingEvent("driver_on_the_way_to_pickup_contact_support_succeeded", "driver_on_the_way_to_pickup")
object DriverOnTheWayToPickupContactSupportFailed : TrackingEvent("driver_on_the_way_to_pickup_contact_support_failed", "driver_on_the_way_to_pickup")

/**
 * On the way to the destination, only the cancellation options view appears, with no cancel events
 * before it.
 */
object DriverOnTheWayToDestinationViewed : TrackingEvent("driver_on_the_way_to_destination_viewed", "driver_on_the_way_to_destination")
object DriverOnTheWayToDestinationCancellationOptionViewed : TrackingEvent("driver_on_the_way_to_destination_cancellation_option_viewed", "driver_on_the_way_to_destination")
object DriverOnTheWayToDestinationRideTipSelected : TrackingEvent("driver_on_the_way_to_destination_ride_tip_selected", "driver_on_the_way_to_destination")

object CallIconSelected : TrackingEvent("call_icon_selected", "driver_details")

/**
 * The rating submit comes as selected followed by succeeded or failed; the tip screen has only a
 * view and a save.
 */
object RideRatingViewed : TrackingEvent("ride_rating_viewed", "ride_rating")
object RideRatingSubmitSelected : TrackingEvent("ride_rating_submit_selected", "ride_rating")
object RideRatingSubmitSucceeded : TrackingEvent("ride_rating_submit_succeeded", "ride_rating")
object RideRatingSubmitFailed : TrackingEvent("ride_rating_submit_failed", "ride_rating")

object RideTipViewed : TrackingEvent("ride_tip_viewed", "ride_tip")
object RideTipSaved : TrackingEvent("ride_tip_saved", "ride_tip")

// The chosen reason also becomes the cancellation context, as in the booking history's event.
data class AssigningDriverCancellationReasonSubmitted(val reason: String) : TrackingEvent(
    "cancellation_option_submitted", "search_driver", customContext = BookingCancellationEvent(reason))
/**
 * The other three class names match their screen string; the first one says assigning driver while
 * its screen string is search_driver.
 */
data class LongWaitingCancellationReasonSubmitted(val reason: String) : TrackingEvent(
    "cancellation_option_submitted", "long_waiting", customContext = BookingCancellationEvent(reason))
data class DriverOnTheWayToPickupCancellationReasonSubmitted(val reason: String) : TrackingEvent(
    "cancellation_option_submitted", "driver_on_the_way_to_pickup", customContext = BookingCancellationEvent(reason))
data class DriverOnTheWayToDestinationCancellationReasonSubmitted(val reason: String) : TrackingEvent(
    "cancellation_option_submitted", "driver_on_the_way_to_destination", customContext = BookingCancellationEvent(reason))
