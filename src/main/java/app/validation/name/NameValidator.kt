package app.validation.name

/**
 * Validates the given and family name together, so the result is a single verdict for both fields.
 */
interface NameValidator {

    /**
     * Verifies if names are valid.
     *
     * @return true if valid, otherwise false.
     */
    fun isValid(givenName: String, familyName: String): Boolean
}
