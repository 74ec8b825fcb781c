/*
 * Declares the contract for switching the active account to a StatusResult.
 */
package f.a.c.q.d.switchaccount

import app.domain.account.DomainAccount
import app.status.result.StatusResult

interface SwitchAccountUseCase {
    suspend fun switchAccount(account: DomainAccount): StatusResult
}
