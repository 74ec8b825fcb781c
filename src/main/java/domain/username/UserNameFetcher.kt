/*
 * Declares a suspending user-name fetch, and the implementations here return the first or the full
 * name.
 */
package domain.username

import app.common.result.DataState

interface UserNameFetcher {
    
    suspend fun fetchUserName(): DataState<String>
    
}
