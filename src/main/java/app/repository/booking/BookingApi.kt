/*
 * Each endpoint is a suspend call that returns the raw Response, so callers can tell HTTP errors
 * apart from success bodies. The booking id goes in the path and the page number in the query.
 */
package app.repository.booking

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.CreateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.data.model.usersettings.Tip
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API service for the passenger's bookings: create, look up, list, cancel and tip.
 */
interface BookingApi {

    @POST("v1/bookings")
    suspend fun createBooking(@Body body: CreateBookingRequestBody): Response<RequestBookingResponse>

    @GET("v1/bookings/{bookingId}")
    suspend fun getBooking(@Path("bookingId") bookingId: String): Response<Booking>

    @GET("v1/bookings")
    suspend fun getBookings(@Query("page") page: Int?): Response<List<Booking>>

    @POST("v1/bookings/{bookingId}/cancel")
    suspend fun cancelBooking(@Path("bookingId") bookingId: String): Response<Unit>

    /**
     * The booking id picks the path, and the tip object is the request body.
     */
    @PUT("v1/bookings/{bookingId}/tip")
    suspend fun saveTip(@Path("bookingId") bookingId: String, @Body tip: Tip): Response<Unit>
}
