/*
 * Kinds of validation error that a Failure state can list.
 */
package app.core.validation

enum class ValidationErrorType {
    LENGTH_VALIDATION_ERROR,
    OTHER_VALIDATION_ERROR,
    DATE_VALIDATION_ERROR,
    POSTAL_CODE_VALIDATION_ERROR,
    COUNTRY_VALIDATION_ERROR
}
