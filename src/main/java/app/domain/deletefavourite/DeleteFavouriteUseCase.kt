/*
 * Deletes one saved favourite and reports the outcome as a view state.
 */
package app.domain.deletefavourite

import app.common.result.ViewState
import com.belronex.core.domain.model.favourites.DomainFavourite

interface DeleteFavouriteUseCase {
    suspend fun deleteFavourite(favourite: DomainFavourite): ViewState
}
