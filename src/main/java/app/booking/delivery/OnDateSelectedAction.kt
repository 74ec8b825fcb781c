package app.booking.delivery

/**
 * A date change refetches the fare and nothing else.
 */
internal suspend fun DeliveryOrderViewModelImpl.onDateSelected() {
    fetchFare()
}
