/*
 * Deletes a favourite through the favourites data source, by its id.
 */
package app.domain.deletefavourite

import app.common.error.AppError
import app.common.result.ViewState
import com.belronex.core.domain.model.favourites.DomainFavourite
import favourites.FavouritesDataSource

class DeleteFavouriteUseCaseImpl(private val favouritesDataSource: FavouritesDataSource) : DeleteFavouriteUseCase {

    /**
     * A favourite without an id never reaches the data source and gets an Error view state;
     * otherwise the data source's own result is returned.
     */
    override suspend fun deleteFavourite(favourite: DomainFavourite): ViewState =
        favourite.id?.let { favouritesDataSource.deleteFavourite(it) }
            ?: ViewState.Error(AppError("Missing required favourite id"))
}
