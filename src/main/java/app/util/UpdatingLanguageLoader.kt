/*
 * Singleton loader input carrying the updating-language loading message resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object UpdatingLanguageLoader : LoaderInput(R.string.updating_language_loader_input)
