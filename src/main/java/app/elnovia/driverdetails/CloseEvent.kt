/*
 * Marker with no data, wrapped in an Event to ask the driver-details screen to close.
 */
package app.elnovia.driverdetails

object CloseEvent
