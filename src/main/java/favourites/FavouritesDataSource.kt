/*
 * Declares suspend favourite operations. Add and update send a request body, update and delete
 * target an id, and listing pages by offset and limit; only listing returns DataState.
 */
package favourites

import app.common.result.DataState
import app.common.result.ViewState
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FetchFavouritesResponse

interface FavouritesDataSource {
    suspend fun addFavourite(requestBody: FavouriteRequestBody): ViewState
    suspend fun getFavourites(offset: Int, limit: Int): DataState<FetchFavouritesResponse>
    suspend fun updateFavourite(id: String, requestBody: FavouriteRequestBody): ViewState
    suspend fun deleteFavourite(id: String): ViewState
}
