/*
 * Declares synchronous access to a history of accounts: read the whole list, clear it, or look up
 * one entry by key.
 */
package app.repository.navigation

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.account.DomainAccount

interface NavigationHistoryRepository {
    fun getHistory(): DataState<List<DomainAccount>>

    fun clearHistory(): ViewState

    fun getHistoryEntry(key: String): ViewState
}
