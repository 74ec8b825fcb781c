/*
 * Fetching config only refreshes the schedule config.
 */
package app.booking.delivery

internal suspend fun DeliveryOrderViewModelImpl.fetchConfig() {
    updateScheduleConfig()
}
