/*
 * Lists the auth account kinds, PERSONAL or BUSINESS, which is two values against AccountType's
 * three.
 */
package app.domain.auth

enum class AuthAccountType {
    PERSONAL, BUSINESS
}
