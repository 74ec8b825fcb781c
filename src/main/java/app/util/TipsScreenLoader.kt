/*
 * Singleton loader input that sets a title resource and no text.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object TipsScreenLoader : LoaderInput(R.string.tips_screen_loader_input)
