/*
 * Maps the data source's page of favourites onto domain Favourites and passes errors through
 * unchanged.
 */
package app.repository.favourites

import app.common.result.DataState
import app.domain.mapper.toDomainFavourite
import app.domain.model.Favourites
import favourites.FavouritesDataSource

/**
 * The favourites as the screens show them: home and work apart, then the custom ones.
 */
class FavouritesRepositoryImpl(private val dataSource: FavouritesDataSource) : FavouritesRepository {

    /**
     * A missing home or work stays null, and null customs become an empty list, so errors here
     * come only from the source's own result. Skip and size go to the source as given.
     */
    override suspend fun getFavourites(skip: Int, size: Int): DataState<Favourites> =
        when (val result = dataSource.getFavourites(skip, size)) {
            is DataState.Success -> DataState.Success(
                Favourites(
                    result.data.home?.let(::toDomainFavourite),
                    result.data.work?.let(::toDomainFavourite),
                    result.data.customs.orEmpty().map(::toDomainFavourite)
                )
            )
            is DataState.Error -> result
        }
}
