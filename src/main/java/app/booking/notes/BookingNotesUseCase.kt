/*
 * Contract for reading the free-text notes attached to the current booking.
 */
package app.booking.notes

import app.common.result.DataState

interface BookingNotesUseCase {

    suspend fun getNotes(): DataState<String>
}
