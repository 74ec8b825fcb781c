/*
 * Declares saving form fields, reporting the outcome as a ViewState.
 */
package f.a.c.q.d.customfields

import app.domain.form.FormFields
import app.common.result.ViewState

interface CustomFieldsSaver {
  suspend fun saveCustomFields(fields: FormFields): ViewState
}
