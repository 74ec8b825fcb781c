/*
 * Contract for logging out toward an optional destination, returning ViewState.
 */
package f.a.c.q.d.logout

import app.domain.model.Destination
import app.common.result.ViewState

interface LogoutUseCase {

    suspend fun logout(destination: Destination?): ViewState

}
