/*
 * Logging contract with four tag-and-message levels plus a method for throwables.
 */
package app.logging

interface Logger {
    fun debug(tag: String, description: String)
    fun error(tag: String, description: String)
    fun warn(tag: String, description: String)
    fun exception(tag: String, error: Throwable)
    fun info(tag: String, description: String)
}
