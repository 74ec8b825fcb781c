/*
 * Context payload for a created booking: fare amount, fare type and optional payment type.
 */
package app.analytics

class BookingCreationEvent(
    fareAmount: Int,
    fareType: String,
    paymentType: String?
) : SchemaPayload("iglu:com.belronex/booking_creation/jsonschema/1-0-2", mapOf(
        "fare_estimator_amount" to fareAmount,
        "fare_estimator_type" to fareType,
        "payment_type" to paymentType
))
