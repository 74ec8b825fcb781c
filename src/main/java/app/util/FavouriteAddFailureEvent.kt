/*
 * Singleton banner message carrying the favourite add failure text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object FavouriteAddFailureEvent : BannerMessage(messageRes = R.string.favourite_add_failure_message)
