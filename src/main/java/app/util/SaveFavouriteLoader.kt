/*
 * Singleton loader input with just a title string resource and null text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object SaveFavouriteLoader : LoaderInput(R.string.save_favourite_loader_input)
