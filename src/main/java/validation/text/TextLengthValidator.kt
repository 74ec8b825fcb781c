/*
 * Accepts text of 3 to 300 characters inclusive, and treats null as invalid.
 */
package validation.text

import app.core.validation.TextValidator

class TextLengthValidator : TextValidator {

    override fun isValid(text: String?): Boolean {
        return text?.let {
            // Length counts every character, including spaces at either end.
            it.length in MIN_LENGTH..MAX_LENGTH
        } ?: false
    }

    private companion object {

        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 300
    }
}
