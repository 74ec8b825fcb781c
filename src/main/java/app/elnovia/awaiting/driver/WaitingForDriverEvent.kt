/*
 * Immutable value holding one name, with data-class equality and copy.
 */
package app.elnovia.awaiting.driver

data class WaitingForDriverEvent(val name: String)
