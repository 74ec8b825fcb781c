/*
 * Suspending callback that passes the nullable Destination, null included, to the held
 * HistoryCoordinator's handleAction.
 */
package app.navigation.starters

import app.domain.model.Destination
import app.history.navigation.HistoryCoordinator

class StartBookingRef(private val target: HistoryCoordinator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
