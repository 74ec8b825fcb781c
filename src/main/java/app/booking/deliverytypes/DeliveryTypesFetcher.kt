/*
 * Declares a suspending contract that returns the available delivery types together with the
 * current selection as a CouponSelection.
 */
package app.booking.deliverytypes

import app.common.result.DataState
import app.booking.core.model.DeliveryType
import app.domain.model.selection.CouponSelection

interface DeliveryTypesFetcher {
    suspend fun fetchTypes(): DataState<CouponSelection<DeliveryType>>
}
