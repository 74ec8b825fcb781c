package app.validation.name

import app.core.validation.TextValidator

/**
 * Default implementation of [NameValidator] reusing a single
 * [TextValidator] for both name fields.
 */
class DefaultNameValidator(private val stringValidator: TextValidator) : NameValidator {

    /**
     * Both fields share one rule, so each name must pass the same injected validator.
     */
    override fun isValid(
        givenName: String,
        familyName: String
    ): Boolean {
        // This short-circuits: when givenName fails, familyName is never checked.
        return stringValidator.isValid(givenName) && stringValidator.isValid(familyName)
    }
}
