/*
 * Turns history API responses into domain bookings for the AddressDataSource contract. getAddress
 * fetches one booking's details, and searchAddresses fetches one page of up to ten bookings. Both
 * run the request through the client's safeExecute and branch on the NetworkResult. A successful
 * body is mapped field by field, an HTTP error body becomes an AppError, and every other result
 * becomes a generic network error. Detail bookings carry driver and tip, while list bookings carry
 * waiting type and time instead.
 */
package app.history.network

import app.common.error.AppError
import app.common.NetworkClient
import app.common.NetworkResult
import app.common.result.DataState
import app.common.toAppError
import app.common.toBookingState
import app.common.parseDate
import app.common.toDomainAddress
import app.common.toDomainDriver
import app.common.toDomainVehicle
import app.common.toDomainWaitingType
import app.common.toZonedDateTime
import address.AddressDataSource
import app.booking.core.model.DomainBooking
import app.domain.model.history.HistoryResult
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.model.paging.Page

/**
 * Holds no state besides the client, so each call builds its request only from its arguments.
 */
internal class HistoryNetworkDataSource(private val api: NetworkClient<HistoryApi>) : AddressDataSource {

    override suspend fun getAddress(bookingId: String): DataState<DomainBooking> {

        val response = api.safeExecute { api.getApi().getHistoryDetails(bookingId) }

        return when (response) {
            is NetworkResult.Success -> {
                // A success with no body is reported as an error, not as an empty booking.
                response.body?.let { networkItem ->
                    val domainBooking = networkItem.let {

                        // Times are parsed in the booking's own timezone. When parseDate yields
                        // null, the date stays null and the rest of the mapping goes on.
                        val createdAt = parseDate(it.createdAt, it.timezone)?.toZonedDateTime(it.timezone)
                        val pickupTime = parseDate(it.pickupTime, it.timezone)?.toZonedDateTime(it.timezone)
                        // Driver presence is inferred from the vehicle field, not from the driver
                        // field.
                        val status = it.status.toBookingState(
                            hasDriver = (it.vehicle != null)
                        )
                        val pickup = it.origin.toDomainAddress()
                        val destination = it.destination.toDomainAddress()
                        val price = it.pricing?.discountedTotalPrice
                        val vehicle = it.vehicle.toDomainVehicle()

                        val tipAmount = it.pricing?.tip
                        // The tip is always a currency amount, so a tip of 5 becomes
                        // DomainTip(5.0, CURRENCY). When pricing or its tip is absent, the booking
                        // has no tip.
                        val tip = tipAmount?.let { DomainTip(it.toDouble(), TipType.CURRENCY) }
                        val driver = it.driver.toDomainDriver(null)

                        DomainBooking(
                            bookingId = it.bookingId,
                            createdDate = createdAt,
                            pickupDate = pickupTime,
                            status = status,
                            pickup = pickup,
                            destination = destination,
                            driver = driver,
                            vehicle = vehicle,
                            price = price,
                            tip = tip,
                        )
                    }
                    DataState.Success(domainBooking)

                } ?: run {
                    DataState.Error(error = AppError("network response error - invalid null response body"))
                }
            }
            is NetworkResult.HttpError -> {
                DataState.Error(error = response.errorBody.toAppError())
            }
            else -> {
                // Covers every NetworkResult that is neither Success nor HttpError.
                DataState.Error(error = AppError(message = "network error"))
            }
        }
    }

    override suspend fun searchAddresses(
        page: Int,
        statuses: List<String>
    ): HistoryResult {
        // Page size is fixed at ten, and the statuses go out as repeated filter[] query values.
        val response = api.safeExecute { api.getApi().getHistory(page, filter = statuses, maxPerPage = 10) }
        return when (response) {
            is NetworkResult.Success -> {
                val body = response.body ?: return HistoryResult.Error(AppError("network error - unexpected null response body"))
                // Items whose id is null or blank are dropped before mapping, so the list can be
                // shorter than the page size.
                val domainBookings = body.filter { !it.id.isNullOrBlank() }.map { networkItem ->
                    val createdAt = parseDate(networkItem.createdAt, networkItem.timezone)?.toZonedDateTime(networkItem.timezone)
                    val pickupTime = parseDate(networkItem.pickupTime, networkItem.timezone)?.toZonedDateTime(networkItem.timezone)
                    DomainBooking(
                        bookingId = networkItem.bookingId,
                        createdDate = createdAt,
                        pickupDate = pickupTime,
                        status = networkItem.status.toBookingState(
                            hasDriver = (networkItem.vehicle != null)
                        ),
                        pickup = networkItem.origin.toDomainAddress(),
                        destination = networkItem.destination.toDomainAddress(),
                        price = networkItem.pricing?.discountedTotalPrice,
                        vehicle = networkItem.vehicle.toDomainVehicle(),
                        waitingType = networkItem.waitingTime?.type.toDomainWaitingType(),
                        waitingTime = networkItem.waitingTime?.value
                    )
                }
                // With no headers at all, or no Link header, the flag ends up true.
                val page = response.headers?.let { headers ->
                    // The HTTP Link header is used to determine if all pages have been fetched.
                    // Its value is a comma separated list of links, each made of parts separated by "; ".
                    // true is returned unless a "next" link is present.

                    val link = headers.get("link")
                    // Each comma-separated entry is split into its "; " parts. An entry becomes a
                    // Page only if it yields a bracketed URL, a quoted per_page value and a quoted
                    // rel value.
                    val pages = link?.split(", ")?.mapNotNull { l ->
                        var url: String? = null
                        var rel: String? = null
                        var perPage: String? = null
                        l.split("; ").forEach { linkPart ->
                            when {
                                // The angle brackets stay in the stored URL.
                                linkPart.startsWith("<") && linkPart.endsWith(">") -> url = linkPart
                                // The per_page test runs before the rel test. A value without
                                // surrounding double quotes is discarded, so per_page="10" gives
                                // 10 but per_page=10 gives null.
                                linkPart.contains("per_page") -> perPage = linkPart.split('=').getOrNull(1)?.let { if (it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1) else null }
                                linkPart.contains("rel") -> rel = linkPart.split('=').getOrNull(1)?.let { if (it.startsWith("\"") && it.endsWith("\"")) it.substring(1, it.length - 1) else null }?.let {
                                    when {
                                        // rel values are matched without regard to case, so NEXT
                                        // or Next become next, and any other value is kept as
                                        // sent.
                                        it.equals("next", ignoreCase = true) -> "next"
                                        it.equals("last", ignoreCase = true) -> "last"
                                        else -> it
                                    }
                                }
                            }
                        }
                        if (url.isNullOrEmpty() || perPage.isNullOrEmpty() || rel.isNullOrEmpty()) null
                        else Page(url!!, perPage!!, rel!!)
                    } ?: emptyList()
                    // A "next" link indicates there are more results
                    pages.firstOrNull { p -> p.rel == "next" }?.let { false } ?: true
                } ?: true
                // An empty list after filtering still counts as success.
                HistoryResult.Success(domainBookings, page)
            }
            is NetworkResult.HttpError -> {
                // Uses the same error mapping as getAddress, wrapped in HistoryResult instead of
                // DataState.
                HistoryResult.Error(error = response.errorBody.toAppError())
            }
            else -> {
                HistoryResult.Error(error = AppError(message = "network error"))
            }
        }
    }

}
