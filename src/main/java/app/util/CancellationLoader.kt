/*
 * Singleton loader input that sets only a title string resource and leaves the text null.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object CancellationLoader : LoaderInput(R.string.cancellation_loader_input)
