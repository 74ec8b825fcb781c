/*
 * Declares suspend save, read and clear of one FormFields trip; only the read returns DataState.
 */
package trip

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.form.FormFields

interface TripDataSource {
    suspend fun clearTrip(): ViewState
    suspend fun saveTrip(trip: FormFields): ViewState
    suspend fun getTrip(): DataState<FormFields>
}
