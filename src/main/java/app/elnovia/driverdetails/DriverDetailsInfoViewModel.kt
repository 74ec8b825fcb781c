/*
 * Holds two optional plate values and a call flag that defaults to disabled.
 */
package app.elnovia.driverdetails

import app.dialog.PropertyViewModel

data class DriverDetailsInfoViewModel(
    val plate: PropertyViewModel<String>? = null,
    val registrationPlate: PropertyViewModel<String>? = null,
    val canCall: Boolean = false
)
