/*
 * Fetches one page of the user's favourites, given by skip and size.
 */
package app.repository.favourites

import app.common.result.DataState
import app.domain.model.Favourites

interface FavouritesRepository {
    suspend fun getFavourites(skip: Int, size: Int): DataState<Favourites>
}
