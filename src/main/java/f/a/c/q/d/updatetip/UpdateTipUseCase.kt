/*
 * Common contract for applying a tip amount and reporting the outcome as a ViewState.
 */
package f.a.c.q.d.updatetip

import app.common.result.ViewState

interface UpdateTipUseCase {

    suspend fun updateTipAmount(amount: Double): ViewState
}
