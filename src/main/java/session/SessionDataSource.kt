/*
 * Declares suspend logout and session refresh returning ViewState, and session info returned as
 * LocationResult2.
 */
package session

import app.common.result.ViewState
import app.location.result.LocationResult2

interface SessionDataSource {
    suspend fun logout(): ViewState
    suspend fun refreshSession(): ViewState
    suspend fun getSessionInfo(): LocationResult2
}
