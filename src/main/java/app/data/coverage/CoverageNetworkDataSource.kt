/*
 * Answers whether a coordinate lies in the service area by calling the coverage endpoint and
 * folding its NetworkResult into a DataState<Boolean>.
 */
package app.data.coverage

import app.common.NetworkClient
import app.common.NetworkResult
import serviceArea.ServiceAreaDataSource
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError

class CoverageNetworkDataSource(val api: NetworkClient<CoverageApi>) : ServiceAreaDataSource {

    override suspend fun isInServiceArea(lat: Double, lng: Double): DataState<Boolean> {
        return when (val result = api.safeExecute { api.getApi().getCoverage(lat, lng) }) {
            is NetworkResult.Success -> {
                // Two nulls are checked in turn: a missing body and a body without a coverage
                // value each give their own error, so only a present flag becomes Success.
                result.body?.let { response ->
                    response.coverage?.let {
                        DataState.Success(it)
                    } ?: DataState.Error(AppError("network response error - coverage is null"))
                } ?: DataState.Error(AppError("network response error - invalid null response body"))
            }
            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }
            else -> {
                // All remaining results get this fixed message.
                DataState.Error(AppError("network error - unable to get coverage"))
            }
        }
    }
}
