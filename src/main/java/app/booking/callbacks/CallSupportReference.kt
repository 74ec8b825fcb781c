/*
 * Asks the coordinator to call support and returns the EmptyResult that call produces.
 */
package app.booking.callbacks

import app.common.result.EmptyResult
import app.elnovia.navigation.ElnoViaCoordinator

class CallSupportReference(private val coordinator: ElnoViaCoordinator) {
    operator fun invoke(): EmptyResult = coordinator.callSupport()
}
