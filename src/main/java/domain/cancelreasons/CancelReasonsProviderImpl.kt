/*
 * Supplies the cancel reasons as a hard-coded list wrapped in a success result.
 */
package domain.cancelreasons

import app.common.result.DataState
import app.domain.model.CancelReason

class CancelReasonsProviderImpl(
) : CancelReasonsProvider {
    /**
     * Always succeeds with the same four reasons in this order, ending with OTHER, and does no
     * I/O.
     */
    override suspend fun fetchCancelReasons(): DataState<out List<CancelReason>> =
        DataState.Success(listOf(CancelReason.WAIT_TIME,
                                 CancelReason.CHANGE_OF_PLANS,
                                 CancelReason.CANT_FIND_DRIVER,
                                 CancelReason.OTHER))
}
