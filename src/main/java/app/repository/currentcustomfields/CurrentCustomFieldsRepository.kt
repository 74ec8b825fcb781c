package app.repository.currentcustomfields

import app.common.result.ViewState

/**
 * The part of a current-session store that logging out needs: dropping what it holds.
 */
interface CurrentCustomFieldsRepository {
    suspend fun clear(): ViewState
}
