/*
 * Gives push notification installation state to callers, wrapped as a ViewState.
 */
package app.push.installation

import app.common.result.ViewState

interface PushInstallationIdProvider {
    fun getInstallationId(): ViewState
}
