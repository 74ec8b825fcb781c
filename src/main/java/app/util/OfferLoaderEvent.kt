/*
 * Singleton loader input titled with the offer screen loading string.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object OfferLoaderEvent : LoaderInput(titleResId = R.string.offer_screen_loader_input)
