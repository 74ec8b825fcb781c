package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Same target as UpdateElnoViaStep; it suspends until updateElnoViaStep returns.
 */
internal class UpdateElnoViaStepAction(private val receiver: ElnoViaCoordinator) : suspend () -> Unit by receiver::updateElnoViaStep
