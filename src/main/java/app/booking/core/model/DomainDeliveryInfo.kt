/*
 * Holds delivery details: customerName is required, while orderId and additionalNotes may be null.
 */
package app.booking.core.model

data class DomainDeliveryInfo(
    val customerName: String,
    val orderId: String?,
    val additionalNotes: String?
)
