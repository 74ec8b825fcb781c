/*
 * Holds two footer flags, tip visibility and cancellability, both false by default.
 */
package app.elnovia.driverdetails

data class DriverDetailsFooterViewModel(
    val isTipShown: Boolean = false,
    val canCancel: Boolean = false
)
