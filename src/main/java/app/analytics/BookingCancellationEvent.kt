/*
 * Context payload carrying one booking cancellation reason under the booking schema.
 */
package app.analytics

class BookingCancellationEvent(cancellationReason: String) : SchemaPayload("iglu:com.belronex/booking/jsonschema/1-0-6",
        mapOf("cancellation_reason" to cancellationReason))
