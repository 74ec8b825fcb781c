package app.booking.delivery

/**
 * A date change shows the new date on the form (and keeps it for the order's analytics) and
 * refetches the fare.
 */
internal suspend fun DeliveryOrderViewModelImpl.onDateSelected() {
    fetchDate()
    fetchFare()
}
