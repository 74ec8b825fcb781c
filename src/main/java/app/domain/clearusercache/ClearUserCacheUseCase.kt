/*
 * Declares one suspending call that clears cached user state and returns a view state.
 */
package app.domain.clearusercache

import app.common.result.ViewState

interface ClearUserCacheUseCase {
    suspend fun clear(): ViewState
}
