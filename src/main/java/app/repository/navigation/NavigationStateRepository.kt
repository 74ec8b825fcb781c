/*
 * Declares synchronous read, save and clear of a single stored account, where a read returns
 * DataState.
 */
package app.repository.navigation

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.account.DomainAccount

interface NavigationStateRepository {
    fun getState(): DataState<DomainAccount>
    fun saveState(account: DomainAccount): ViewState
    fun clearState(): ViewState
}
