/*
 * Single shared state, emitted while the booking has no assigned driver.
 */
package app.elnovia.awaiting.driver

object DriverSearchingState : DriverAssignmentState()
