/*
 * Singleton loader input titled with the delivery form loading string.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object DeliveryLoaderEvent : LoaderInput(titleResId = R.string.delivery_form_loader_input)
