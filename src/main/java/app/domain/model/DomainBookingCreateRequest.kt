/*
 * Wraps the network CreateBookingRequestBody used to create a booking.
 */
package app.domain.model

import com.belronex.core.data.model.booking.network.CreateBookingRequestBody

data class DomainBookingCreateRequest(val requestBody: CreateBookingRequestBody)
