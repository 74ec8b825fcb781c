/*
 * Fetches favourites by delegating straight to the repository and returns its data state
 * unchanged.
 */
package app.domain.favourites

import app.common.result.DataState
import app.domain.model.Favourites
import app.repository.favourites.FavouritesRepository

class GetFavouritesUseCaseImpl(
    private val favouritesRepository: FavouritesRepository
) : GetFavouritesUseCase {
    override suspend fun getFavourites(): DataState<Favourites> {
        // Only the first page is requested: skip 0 with a page size of 10.
        return favouritesRepository.getFavourites(skip = 0, size = 10)
    }
}
