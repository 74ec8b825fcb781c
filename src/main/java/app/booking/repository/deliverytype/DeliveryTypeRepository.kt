package app.booking.repository.deliverytype

import app.booking.core.model.DeliveryType
import app.common.result.DataState

/**
 * The kinds of delivery that can be ordered.
 */
interface DeliveryTypeRepository {
    suspend fun fetchDeliveryTypes(): DataState<List<DeliveryType>>
}
