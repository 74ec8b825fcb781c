/*
 * Singleton loader input that gives only a title resource and no literal text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object RideRatingLoader : LoaderInput(R.string.ride_rating_loader_input)
