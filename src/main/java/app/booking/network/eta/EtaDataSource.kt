package app.booking.network.eta

import app.common.result.DataState
import com.belronex.core.data.model.eta.EtaResponse

/**
 * Defines the contract for data sources responsible for providing estimated time of arrival
 * for a pick-up location.
 */
interface EtaDataSource {
    /**
     * Success and failure both come back in the returned DataState.
     */
    suspend fun getEta(latitude: Double, longitude: Double): DataState<EtaResponse>
}
