/*
 * Declares a suspend check of whether coordinates lie in the service area.
 */
package serviceArea

import app.common.result.DataState

interface ServiceAreaDataSource {
    suspend fun isInServiceArea(latitude: Double, longitude: Double): DataState<Boolean>
}
