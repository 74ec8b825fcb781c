package app.repository.currentaccount

import app.common.result.ViewState

/**
 * The part of a current-session store that logging out needs: dropping what it holds.
 */
interface CurrentAccountRepository {
    suspend fun clear(): ViewState
}
