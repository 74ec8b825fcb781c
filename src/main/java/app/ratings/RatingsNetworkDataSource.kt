/*
 * Sends a booking rating through the NetworkClient's safeExecute wrapper and turns the
 * NetworkResult into a ViewState. Success maps to ViewState.Loading, HTTP errors keep the server's
 * error body converted by toAppError, and any other outcome gets a fixed message.
 */
package app.ratings

import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import app.common.error.AppError
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.toAppError
import app.common.result.ViewState
import rating.RatingDataSource

public class RatingsNetworkDataSource(private val api: NetworkClient<RatingsApi>) :
    RatingDataSource {

    override suspend fun createRating(bookingId: String, body: CreateRatingRequestBody): ViewState {
        return when (
            val response = api.safeExecute { api.getApi().createRating(bookingId, body) }) {

            is NetworkResult.Success -> ViewState.Loading

            is NetworkResult.HttpError -> ViewState.Error(response.errorBody.toAppError())

            else -> ViewState.Error(AppError("network error - unable to create booking rating"))
        }
    }
}
