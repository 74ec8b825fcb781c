/*
 * Declares validation of an optional favourite name, returning the accepted text or an error.
 */
package app.domain.favouritename

import app.common.result.DataState

interface FavouriteNameValidationUseCase {
    fun validateName(name: String?): DataState<String>
}
