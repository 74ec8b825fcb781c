/*
 * Requests a fare quote through the wrapped network client and converts the outcome into a
 * DataState. A successful body becomes a domain Fare, and an HTTP error becomes an AppError parsed
 * from the error body. Any other result becomes a generic network error.
 */
package app.remote.fare

import app.common.NetworkClient
import app.common.NetworkResult
import app.common.error.AppError
import app.common.result.DataState
import app.common.toAppError
import app.domain.model.DomainFareType
import app.domain.model.Fare
import com.belronex.core.data.model.fare.FareType
import com.belronex.core.data.model.fare.FetchFareRequestBody
import fare.FareDataSource

class FareNetworkDataSource(
    private val api: NetworkClient<FareApi>
) : FareDataSource {

    override suspend fun fetchFare(
        body: FetchFareRequestBody
    ): DataState<Fare> {
        val result = api.safeExecute {
            api.getApi().fetchFare(body)
        }

        return when (result) {
            is NetworkResult.Success -> result.body?.let {
                // The fare type is optional. Each FareType maps one-to-one to a DomainFareType,
                // and a null type stays null.
                DataState.Success(
                    Fare(
                        it.price,
                        it.roundedPrice,
                        it.type?.let { type ->
                            when (type) {
                                FareType.FIXED_FARE -> DomainFareType.FIXED
                                FareType.ESTIMATE -> DomainFareType.ESTIMATE
                            }
                        }
                    )
                )
            } ?: DataState.Error(
                AppError("network response error - invalid null response body")
            )

            is NetworkResult.HttpError -> {
                DataState.Error(result.errorBody.toAppError())
            }

            else -> DataState.Error(AppError("network error - unable to fetch fare"))
        }
    }
}
