/*
 * Rejects null text and text that is empty or only whitespace after trimming. Any other text is
 * valid.
 */
package app.core.validation

class NonBlankValidator : TextValidator {
    override fun isValid(text: String?): Boolean {
        text?.let {
            val trimmedText = it.trim()

            if (trimmedText.isNullOrBlank()) {
                return false
            }
        } ?: return false

        return true
    }
}
