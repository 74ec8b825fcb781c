/*
 * Contract for finding another account the user can switch to.
 */
package app.usecase.account

import app.common.result.DataState
import app.domain.account.DomainAccount

interface SwitchAccountUseCase {
    suspend fun getSwitchableAccount(): DataState<DomainAccount>
}
