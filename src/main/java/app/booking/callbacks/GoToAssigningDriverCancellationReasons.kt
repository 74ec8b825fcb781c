/*
 * Suspend callback bound at construction to the coordinator's
 * goToAssigningDriverCancellationReasons, awaited by callers.
 */
package app.booking.callbacks

import app.elnovia.navigation.ElnoViaCoordinator

internal class GoToAssigningDriverCancellationReasons(private val receiver: ElnoViaCoordinator) : suspend () -> Unit by receiver::goToAssigningDriverCancellationReasons
