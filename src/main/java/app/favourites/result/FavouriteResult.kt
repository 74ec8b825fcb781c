/*
 * Outcome of loading a favourite: the favourite that was found, nothing, or a failure whose
 * AppError may be null.
 */
package app.favourites.result

import app.common.error.AppError
import com.belronex.core.domain.model.favourites.DomainFavourite

sealed class FavouriteResult {

    data class Success(val favourite: DomainFavourite) : FavouriteResult()

    object Empty : FavouriteResult()

    data class Error(val error: AppError? = null) : FavouriteResult()
}
