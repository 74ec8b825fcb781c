/*
 * Holds mutable delivery order details for the form; fields start null and the fare hidden.
 */
package app.booking.delivery

data class DeliveryInfoViewModel(
    var customerName: String? = null,
    var orderNumber: String? = null,
    var orderType: String? = null,
    var additionalNotes: String? = null,
    var estimatedFare: String? = null,
    var isFareVisible: Boolean = false,
    var fareContentDescriptor: String? = null
)
