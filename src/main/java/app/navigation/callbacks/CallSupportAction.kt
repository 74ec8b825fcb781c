/*
 * Exposes HistoryCoordinator.callSupport as a no-argument function, passing its EmptyResult
 * straight back to the caller.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import app.common.result.EmptyResult

class CallSupportAction(
    private val coordinator: HistoryCoordinator
) : () -> EmptyResult {
    override fun invoke(): EmptyResult =
        coordinator.callSupport()
}
