package app.usecase.getvalidatedemail

import app.common.error.AppError
import app.common.result.DataState
import app.core.validation.TextValidator

/**
 * The email without surrounding blanks when the validator accepts it, else an error.
 */
class GetValidatedEmailUseCase(private val emailValidator: TextValidator) {

    fun getValidatedEmail(email: String?): DataState<String> {
        val trimmed = email?.trim()
        return if (trimmed != null && emailValidator.isValid(trimmed)) {
            DataState.Success(trimmed)
        } else {
            DataState.Error(AppError("Invalid email"))
        }
    }

    fun execute(email: String?): DataState<String> = getValidatedEmail(email)
}
