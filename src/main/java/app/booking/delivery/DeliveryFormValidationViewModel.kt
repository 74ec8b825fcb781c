/*
 * Holds per-field validity flags for the delivery form, all starting true.
 */
package app.booking.delivery

data class DeliveryFormValidationViewModel(
    var isPickupValid: Boolean = true,
    var isDeliveryValid: Boolean = true,
    var isCustomerNameValid: Boolean = true,
    var isDeliveryTypeValid: Boolean = true
)
