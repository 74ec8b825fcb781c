/*
 * Picking a payment method only refetches payment info.
 */
package app.booking.delivery

internal suspend fun DeliveryOrderViewModelImpl.onPaymentSelected() {
    fetchPaymentInfo()
}
