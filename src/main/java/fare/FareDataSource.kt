/*
 * Declares a suspend fare fetch from a request body, returning DataState of Fare.
 */
package fare

import app.common.result.DataState
import app.domain.model.Fare
import com.belronex.core.data.model.fare.FetchFareRequestBody

interface FareDataSource {
    suspend fun fetchFare(requestBody: FetchFareRequestBody): DataState<Fare>
}
