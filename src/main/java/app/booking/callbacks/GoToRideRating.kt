/*
 * Non-suspending callback bound at construction to the coordinator's goToRideRating method.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class GoToRideRating(private val receiver: ElnoViaCoordinator) : () -> Unit by receiver::goToRideRating
