/*
 * Choosing a delivery type only refetches the delivery type.
 */
package app.booking.delivery

internal suspend fun DeliveryOrderViewModelImpl.onDeliveryTypeSelected() {
    fetchDeliveryType()
}
