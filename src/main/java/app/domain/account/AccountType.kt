/*
 * Lists the account kinds: PERSONAL, plus two business variants, LEGACY_BUSINESS and
 * BUSINESS_SOLUTION.
 */
package app.domain.account

enum class AccountType {
    PERSONAL,
    LEGACY_BUSINESS,
    BUSINESS_SOLUTION
}
