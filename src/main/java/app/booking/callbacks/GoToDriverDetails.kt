/*
 * Non-suspending callback bound at construction to the coordinator's goToDriverDetails method.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class GoToDriverDetails(private val receiver: ElnoViaCoordinator) : () -> Unit by receiver::goToDriverDetails
