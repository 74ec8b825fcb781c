package app.repository.currentfare

import app.common.result.ViewState

/**
 * The part of a current-session store that logging out needs: dropping what it holds.
 */
interface CurrentFareRepository {
    suspend fun clear(): ViewState
}
