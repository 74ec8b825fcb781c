/*
 * Singleton loader input carrying the updating-email loading message resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object UpdatingEmailLoader : LoaderInput(R.string.updating_email_loader_input)
