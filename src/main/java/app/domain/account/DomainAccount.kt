/*
 * Holds an account record: id and type are required, and the other details default to null.
 */
package app.domain.account

data class DomainAccount(
    val id: String,
    val type: AccountType,
    val name: String? = null,
    val number: String? = null,
    val reference: String? = null,
    val userName: String? = null
)
