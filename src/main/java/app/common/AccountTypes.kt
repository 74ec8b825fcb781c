/*
 * Maps an account type to its auth account type through getAuthAccountType.
 */
package app.common

import app.domain.account.AccountType
import app.domain.auth.AuthAccountType

fun AccountType.toAccountType(): AuthAccountType = getAuthAccountType(this)
