/*
 * Adds a suspending booking validation that returns DataState<Boolean> to the prepare step.
 */
package app.booking.validation

import app.common.result.DataState

interface BookingValidator : BookingPreparer {

    suspend fun validateBooking(): DataState<Boolean>
}
