/*
 * Calls the favourites endpoints inside the NetworkClient's safeExecute and turns each
 * NetworkResult into the app's result types. The fetch answers a DataState holding the page, and
 * the three writes answer a ViewState through toViewState. In every method an HTTP error becomes
 * an AppError built from the backend's error body. Any other failure becomes an AppError carrying
 * that method's own message.
 */
package app.data.favourites

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.result.ViewState
import app.common.toAppError
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FetchFavouritesResponse
import favourites.FavouritesDataSource

/**
 * The favourites on the backend. As elsewhere in the app, ViewState.Loading stands for a done
 * request and ViewState.Error carries the backend's error code.
 */
class FavouritesNetworkDataSource(private val api: NetworkClient<FavouritesApi>) : FavouritesDataSource {

    override suspend fun addFavourite(requestBody: FavouriteRequestBody): ViewState =
        toViewState(api.safeExecute { api.getApi().addFavourite(requestBody) }, "network error - unable to add favourite")

    /**
     * offset is sent as the skip query and limit as size, so offset 20 with limit 10 asks for the
     * third page of ten. A success with no body is an error, not an empty page.
     */
    override suspend fun getFavourites(offset: Int, limit: Int): DataState<FetchFavouritesResponse> =
        when (val result = api.safeExecute { api.getApi().getFavourites(offset, limit) }) {
            is NetworkResult.Success -> result.body?.let { DataState.Success(it) }
                ?: DataState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataState.Error(result.errorBody.toAppError())
            else -> DataState.Error(AppError("network error - unable to fetch favourites"))
        }

    override suspend fun updateFavourite(id: String, requestBody: FavouriteRequestBody): ViewState =
        toViewState(api.safeExecute { api.getApi().updateFavourite(id, requestBody) }, "network error - unable to update favourite")

    override suspend fun deleteFavourite(id: String): ViewState =
        toViewState(api.safeExecute { api.getApi().deleteFavourite(id) }, "network error - unable to delete favourite")

    /**
     * The success body is never read here. A write's returned Favourite is dropped, and the
     * delete's empty Void reply passes the same way.
     */
    private fun toViewState(result: NetworkResult<*>, message: String): ViewState =
        when (result) {
            is NetworkResult.Success -> ViewState.Loading
            is NetworkResult.HttpError -> ViewState.Error(result.errorBody.toAppError())
            else -> ViewState.Error(AppError(message))
        }
}
