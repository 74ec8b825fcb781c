/*
 * Declares a suspending fetch of the user's favourites as a data state.
 */
package app.domain.favourites

import app.common.result.DataState
import app.domain.model.Favourites

interface GetFavouritesUseCase {
    suspend fun getFavourites(): DataState<Favourites>
}
