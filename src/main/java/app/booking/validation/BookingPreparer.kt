/*
 * Contract for a suspending preparation step that reports its outcome as a ViewState.
 */
package app.booking.validation

import app.common.result.ViewState

interface BookingPreparer {

    suspend fun prepare(): ViewState
}
