/*
 * Singleton loader input carrying the delete-favourite loading message resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object DeleteFavouriteLoader : LoaderInput(R.string.delete_favourite_loader_input)
