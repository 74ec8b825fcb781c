/*
 * Suspend callback delegating to ElnoViaCoordinator.end, with the reference bound at construction.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class End(private val receiver: ElnoViaCoordinator) : suspend () -> Unit by receiver::end
