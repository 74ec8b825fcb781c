/*
 * Fetches the business account's custom booking fields over the network and turns each API field
 * into an empty form field; an HTTP or network failure becomes an error instead.
 */
package app.domain.fetchcustomfields

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import app.domain.form.FormFields
import app.domain.form.SelectField
import app.domain.form.TextField

/**
 * The business account's booking fields, empty and ready to fill; fields of other types are left
 * out.
 */
class FetchBusinessCustomFieldsUseCase(private val api: NetworkClient<CustomFieldsApi>) {
    /**
     * safeExecute turns the call into one of three results. A null body gives an empty field list,
     * and a field with no id is dropped.
     */
    suspend operator fun invoke(): DataState<FormFields> =
        when (val result = api.safeExecute { api.getApi().getCustomFields() }) {
            is NetworkResult.Success -> DataState.Success(FormFields(result.body.orEmpty().mapNotNull { field ->
                val id = field.id ?: return@mapNotNull null
                // Only the type strings "text" and "select" become fields. A field counts as
                // required only when the API sends true, so null reads as false. A select field
                // with no values gets an empty list.
                when (field.type) {
                    "text" -> TextField(id, field.label, field.hint, field.required == true)
                    "select" -> SelectField(id, field.label, field.hint, field.required == true, field.values.orEmpty(), null)
                    else -> null
                }
            }))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            is NetworkResult.ExceptionError -> DataState.Error(AppError("network error - unable to fetch custom fields"))
        }
}
