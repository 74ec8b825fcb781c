/*
 * Fetches the pick-up ETA for a coordinate pair through the wrapped Retrofit client and turns the
 * network outcome into a DataState. A successful reply with a body becomes Success, an HTTP error
 * body is converted to an AppError, and any other outcome gets a fixed message.
 */
package app.booking.network.eta

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import com.belronex.core.data.model.eta.EtaResponse

/**
 * [EtaDataSource] implementation using Retrofit-based network calls to fetch the
 * estimated time of arrival for a pick-up location.
 */
class EtaNetworkDataSource(
    private val api: NetworkClient<EtaApi>
) : EtaDataSource {

    override suspend fun getEta(
        latitude: Double,
        longitude: Double
    ): DataState<EtaResponse> {
        return when (val result = api.safeExecute {
            api.getApi().getPickupEta(latitude, longitude)
        }) {
            is NetworkResult.Success -> {
                val body = result.body
                // A success status with a missing body is reported as an error, so callers never
                // receive a null ETA.
                if (body != null) DataState.Success(body)
                else DataState.Error(AppError("network response error - invalid null response body"))
            }

            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }

            else -> {
                DataState.Error(AppError("network error - unable to get eta"))
            }
        }
    }
}
