/*
 * Declares a suspending contract that yields one delivery type wrapped in a DataState.
 */
package app.booking.currentdeliverytype

import app.booking.core.model.DeliveryType
import app.common.result.DataState

interface DeliveryTypeFetcher {
    suspend fun fetchDeliveryType(): DataState<out DeliveryType>
}
