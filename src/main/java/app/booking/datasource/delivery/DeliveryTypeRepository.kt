/*
 * Supplies the fixed set of delivery types to the booking repository layer, with no network or
 * storage call. It converts each data-model value to its core-model counterpart and always wraps
 * the result in a successful DataState.
 */
package app.booking.datasource.delivery

import app.booking.core.model.DeliveryType
import app.common.result.DataState
import com.belronex.core.data.model.booking.local.DeliveryType as DataDeliveryType

class DeliveryTypeRepository : app.booking.repository.deliverytype.DeliveryTypeRepository {

    override suspend fun fetchDeliveryTypes(): DataState<List<DeliveryType>> {
        val types = listOf(
            DataDeliveryType.grocery,
            DataDeliveryType.pharmacy,
            DataDeliveryType.restaurant,
            DataDeliveryType.other
        )
        val deliveryTypes = types.map {
            // The result keeps the order of the list above: grocery, pharmacy, restaurant, other.
            when (it) {
                DataDeliveryType.grocery -> DeliveryType.GROCERY
                DataDeliveryType.pharmacy -> DeliveryType.PHARMACY
                DataDeliveryType.restaurant -> DeliveryType.RESTAURANT
                DataDeliveryType.other -> DeliveryType.OTHER
            }
        }
        return DataState.Success(deliveryTypes)
    }
}
