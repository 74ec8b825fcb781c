package app.repository.currentfleets

import app.common.result.ViewState

/**
 * The part of a current-session store that logging out needs: dropping what it holds.
 */
interface CurrentFleetsRepository {
    suspend fun clear(): ViewState
}
