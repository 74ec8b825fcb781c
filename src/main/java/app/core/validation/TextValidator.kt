/*
 * Shared check for nullable text, used by the locale and non-blank validators.
 */
package app.core.validation

interface TextValidator {
    fun isValid(text: String?): Boolean
}
