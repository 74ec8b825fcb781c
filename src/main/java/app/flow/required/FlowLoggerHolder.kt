/*
 * Pairs a flow launcher with a logger in one immutable holder.
 */
package app.flow.required

import app.logging.Logger
import app.navigation.FlowLauncher

class FlowLoggerHolder(
    val flowNavigator: FlowLauncher,
    val logger: Logger
)
