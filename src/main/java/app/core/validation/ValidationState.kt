/*
 * Validation outcome: a Failure with an optional error list, or Empty.
 */
package app.core.validation

sealed class ValidationState {
    data class Failure(val errors: List<ValidationErrorType>? = null) : ValidationState()
    object Empty : ValidationState()
}
