/*
 * Contract for starting a Flow, with an optional Bundle passed through as extras.
 */
package app.navigation

import android.os.Bundle

interface FlowLauncher {
    fun launch(flow: Flow, params: Bundle?)
}
