/*
 * Declares the check for whether a booking still needs custom fields requested.
 */
package app.domain.customfields

import app.booking.core.model.DomainBooking
import app.common.result.DataState

interface ShouldRequestCustomFieldsUseCase {

    suspend fun shouldRequestCustomFields(booking: DomainBooking): DataState<Boolean>
}
