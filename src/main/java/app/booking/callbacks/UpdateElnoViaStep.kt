package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

/**
 * Same target as UpdateElnoViaStepAction; both suspend until updateElnoViaStep returns.
 */
internal class UpdateElnoViaStep(private val receiver: ElnoViaCoordinator) : suspend () -> Unit by receiver::updateElnoViaStep
