/*
 * Single shared state, emitted when the booking has an assigned driver.
 */
package app.elnovia.awaiting.driver

object DriverFoundState : DriverAssignmentState()
