/*
 * Passes the given string to the coordinator's callDriver and returns the resulting EmptyResult.
 */
package app.booking.callbacks

import app.common.result.EmptyResult
import app.elnovia.navigation.ElnoViaCoordinator

class CallDriverReference(private val coordinator: ElnoViaCoordinator) {
    operator fun invoke(p1: String): EmptyResult = coordinator.callDriver(p1)
}
