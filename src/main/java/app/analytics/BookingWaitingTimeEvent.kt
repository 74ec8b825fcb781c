/*
 * Context payload for a booking's median waiting time; shares BookingCancellationEvent's schema
 * key.
 */
package app.analytics

class BookingWaitingTimeEvent(
        bookingId: String?,
        medianWaitingTime: Int?
) : SchemaPayload("iglu:com.belronex/booking/jsonschema/1-0-6", mapOf(
        "booking_id" to bookingId,
        "median_waiting_time" to medianWaitingTime
))
