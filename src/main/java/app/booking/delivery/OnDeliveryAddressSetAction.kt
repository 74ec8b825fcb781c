/*
 * A set delivery address refetches address data, then the offer, in that order.
 */
package app.booking.delivery

internal suspend fun DeliveryOrderViewModelImpl.onDeliveryAddressSet() {
    fetchAddress()
    fetchOffer()
}
