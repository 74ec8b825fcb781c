/*
 * Declares a suspending contract whose load call returns a String.
 */
package app.auth.session

interface SessionTokenSource {
    suspend fun load(): String
}
