/*
 * Declares one suspending call that loads profile data as form fields.
 */
package app.repository.profile

import app.common.result.DataState
import app.domain.form.FormFields

interface ProfileRepository {
    suspend fun getProfile(): DataState<FormFields>
}
