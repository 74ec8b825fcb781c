/*
 * Forwards the nullable Destination to handleAction on the held TipsNavigator, suspending until
 * that call returns.
 */
package app.navigation.starters

import app.domain.model.Destination
import app.tips.navigation.TipsNavigator

class StartHistoryRef(private val target: TipsNavigator) : suspend (Destination?) -> Unit {
    override suspend fun invoke(params: Destination?) = target.handleAction(params)
}
