package app.data.favourites

import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FetchFavouritesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FavouritesApi {

    /**
     * Home and work come whole; skip and size page the custom favourites.
     */
    @GET("v1/favourites")
    suspend fun getFavourites(@Query("skip") skip: Int, @Query("size") size: Int): Response<FetchFavouritesResponse>

    /**
     * At the account's limit the answer is an error with the code FAVORITE-ADDRESS-SERVICE-05.
     */
    @POST("v1/favourites")
    suspend fun addFavourite(@Body requestBody: FavouriteRequestBody): Response<Favourite>

    @PUT("v1/favourites/{id}")
    suspend fun updateFavourite(@Path("id") id: String, @Body requestBody: FavouriteRequestBody): Response<Favourite>

    @DELETE("v1/favourites/{id}")
    suspend fun deleteFavourite(@Path("id") id: String): Response<Void>
}
