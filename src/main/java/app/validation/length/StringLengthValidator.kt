/*
 * Accepts text of at most 30 characters; null is invalid, empty valid.
 */
package app.validation.length

import app.core.validation.TextValidator

private const val MAX_STRING_LENGTH = 30

class StringLengthValidator : TextValidator {

    override fun isValid(s: String?) = (s?.length?.let { it in 0..MAX_STRING_LENGTH } ?: false)
}
