/*
 * Open base type that the driver-found and driver-searching states extend.
 */
package app.elnovia.awaiting.driver

open class DriverAssignmentState
