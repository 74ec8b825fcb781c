package app.common

import app.navigation.Flow
import app.navigation.FlowLauncher

/**
 * Opens the flow's screen with no extras.
 */
fun FlowLauncher.navigateTo(flow: Flow) = launch(flow, null)
