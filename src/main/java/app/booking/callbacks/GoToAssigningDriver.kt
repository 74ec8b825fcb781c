/*
 * Non-suspending callback bound at construction to the coordinator's goToAssigningDriver method.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class GoToAssigningDriver(private val receiver: ElnoViaCoordinator) : () -> Unit by receiver::goToAssigningDriver
