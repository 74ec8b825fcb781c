package app.domain.usecase.coverage

import app.common.result.DataState
import serviceArea.ServiceAreaDataSource

/**
 * Whether the coordinates are inside the service area.
 */
class GetCoverageUseCase(private val serviceAreaDataSource: ServiceAreaDataSource) {
    suspend fun execute(latitude: Double, longitude: Double): DataState<Boolean> =
        serviceAreaDataSource.isInServiceArea(latitude, longitude)
}
