/*
 * Declares a suspend operation that takes an optional minutes value and reports the outcome as a
 * ViewState.
 */
package app.booking.eta

import app.common.result.ViewState

interface CurrentBookingEtaSaver {
    suspend fun save(etaMinutes: Int?): ViewState
}
