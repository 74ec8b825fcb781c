package app.core.validation

import android.util.Patterns

/**
 * An email address of the usual form (name@domain.tld); null and blanks are refused.
 */
class EmailValidator : TextValidator {
    override fun isValid(text: String?): Boolean =
        text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
