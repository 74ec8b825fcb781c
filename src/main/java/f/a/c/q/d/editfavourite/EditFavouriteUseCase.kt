/*
 * Declares the contract for updating a saved favourite and returning a ViewState.
 */
package f.a.c.q.d.editfavourite

import app.common.result.ViewState
import com.belronex.core.domain.model.favourites.DomainFavourite

interface EditFavouriteUseCase {
    suspend fun editFavourite(favourite: DomainFavourite): ViewState
}
