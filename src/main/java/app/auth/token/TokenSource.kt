/*
 * Declares a suspending contract whose load call yields a String value.
 */
package app.auth.token

interface TokenSource {
    suspend fun load(): String
}
