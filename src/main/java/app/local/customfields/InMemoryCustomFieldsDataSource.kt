/*
 * Keeps the latest form fields in memory for both a trip data source and the current-custom-fields
 * repository. Saving overwrites the field, clearing nulls it, and reads report an error while it
 * is empty.
 */
package app.local.customfields

import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.domain.form.FormFields
import trip.TripDataSource

class InMemoryCustomFieldsDataSource : TripDataSource, app.repository.currentcustomfields.CurrentCustomFieldsRepository {
    override suspend fun clear() = clearTrip()

    var customFields: FormFields? = null

    override suspend fun clearTrip(): ViewState {
        customFields = null
        return ViewState.Loading
    }

    override suspend fun saveTrip(data: FormFields): ViewState {
        customFields = data
        return ViewState.Loading
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    override suspend fun getTrip(): DataState<FormFields> = customFields?.let { DataState.Success(it) }
        ?: DataState.Error(AppError("No in memory custom fields found"))
}
