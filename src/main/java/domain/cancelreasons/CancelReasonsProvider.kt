/*
 * Declares a suspending source of cancel reasons, wrapped in a DataState result.
 */
package domain.cancelreasons

import app.common.result.DataState
import app.domain.model.CancelReason

interface CancelReasonsProvider {
    suspend fun fetchCancelReasons(): DataState<out List<CancelReason>>
}
