/*
 * Non-suspending callback bound at construction to the coordinator's goToWaitingConfirmation
 * method.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class GoToWaitingConfirmation(private val receiver: ElnoViaCoordinator) : () -> Unit by receiver::goToWaitingConfirmation
