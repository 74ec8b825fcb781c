/*
 * Validates a favourite name with the injected text validator and returns the trimmed text on
 * success.
 */
package app.domain.favouritename

import app.common.result.DataState
import app.core.validation.TextValidator

class FavouriteNameValidationUseCaseImpl(
    private val favouriteNameValidator: TextValidator
) : FavouriteNameValidationUseCase {

    override fun validateName(name: String?): DataState<String> {
        // A null name fails at once and never reaches the validator.
        if (name == null) return DataState.Error()
        // Trimming happens before validation, so "  Home " is checked and returned as "Home".
        val text = name.trim()
        return when {
            favouriteNameValidator.isValid(text) -> DataState.Success(data = text)
            else -> DataState.Error()
        }
    }
}
