/*
 * Pairs a flow launcher with a logger in one immutable holder.
 */
package app.flow.logout

import app.logging.Logger
import app.navigation.FlowLauncher

class LogoutFlowHolder(
    val flowNavigator: FlowLauncher,
    val logger: Logger
)
