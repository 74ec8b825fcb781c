/*
 * Contract for a suspending check whose Boolean result is wrapped in a DataState.
 */
package app.booking.validation

import app.common.result.DataState

interface BookingChecker {

    suspend fun check(): DataState<Boolean>
}
